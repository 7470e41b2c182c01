/*
 * Switch handler that sets the player's eqEnabled flag from the switch and reapplies effects. It
 * then notifies every TrackListener through onPause and saves the player state.
 */
package app.playback;

import android.widget.CompoundButton;

/** Applies the switch state to the player and notifies its listeners. */
public final class CacheToggleListener implements CompoundButton.OnCheckedChangeListener {


    public final MusicFragment owner;

    public CacheToggleListener(MusicFragment owner) {
        this.owner = owner;
    }

    @Override public final void onCheckedChanged(CompoundButton b, boolean checked) {
        MusicPlayer audio = owner.musicManager;
        audio.eqEnabled = checked;
        audio.applyEffects();
        for (TrackListener l : audio.listeners) l.onPause();
        audio.saveState();
    }
}

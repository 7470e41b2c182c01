/*
 * One listener class serves all three mini-player buttons: action 0 goes to previous, 1 toggles
 * play/pause, and any other value goes to next, all through the owner's player field at click
 * time.
 */
package app.playback;

import android.view.View;

public final class ControlClickListener implements View.OnClickListener {
    public final int action;
    public final MiniPlayerView owner;

    public ControlClickListener(MiniPlayerView owner, int action) {
        this.action = action;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                this.owner.player.previous();
                break;
            case 1:
                this.owner.player.togglePlayback();
                break;
            default:
                this.owner.player.next();
                break;
        }
    }
}

package org.telegram.ui.Components;

import app.playback.MusicFragment;
import app.playback.PlayerUtils;
import app.playback.SliderListener2;

/**
 * Seek bar of the music screen: while dragging, the playhead label follows the finger and the
 * player's progress does not move the bar; on release the player seeks there.
 */
public final class wd0 implements SliderListener2 {
    public final MusicFragment fragment;
    public final int kind;

    public wd0(MusicFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    private long positionAt(float progress) {
        return (long) (progress * fragment.musicManager.currentDuration());
    }

    @Override
    public void onProgress(float progress) {
        if (fragment.currentTimeText != null) {
            fragment.currentTimeText.setText(PlayerUtils.formatTime(positionAt(progress)));
        }
    }

    @Override
    public void onStartTracking() {
        fragment.seekDragging = true;
    }

    @Override
    public void onStopTracking(float progress) {
        fragment.seekDragging = false;
        fragment.musicManager.seekTo(positionAt(progress));
    }
}

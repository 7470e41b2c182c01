/*
 * Handles an asynchronous result for a MusicPlayer, with mode choosing what to do. Mode 0 takes a
 * list of loaded tracks, queues the playable ones whose trackId is not queued yet and plays the
 * first of them. Any other mode casts the result to a bitmap and only refreshes the owner's
 * notification.
 */
package app.playback;

import android.graphics.Bitmap;

import java.util.ArrayList;

import org.telegram.messenger.d20;

public final class ResultHandler implements d20 {
    public final int mode;
    public final MusicPlayer owner;

    public ResultHandler(MusicPlayer musicPlayer, int mode) {
        this.mode = mode;
        this.owner = musicPlayer;
    }

    @Override
    public final void a(Object obj) {
        switch (this.mode) {
            case 0:
                // Append the loaded tracks that are not queued yet and play the first of them
                ArrayList loaded = (ArrayList) obj;
                MusicPlayer musicPlayer = this.owner;
                ArrayList queue = musicPlayer.queue;
                // Paused is cleared first, whether or not any track ends up playing.
                musicPlayer.paused = false;
                if (loaded != null) {
                    int size = loaded.size();
                    int firstIndex = -1;
                    for (int i = 0; i < size; i++) {
                        Track track = (Track) loaded.get(i);
                        if (track != null && track.isPlayable()) {
                            boolean found = false;
                            // Duplicates are found by a linear trackId scan of the whole queue,
                            // including tracks added earlier in this loop, so an id repeated in
                            // loaded is queued once.
                            for (int j = 0; j < queue.size(); j++) {
                                if (((Track) queue.get(j)).trackId.equals(track.trackId)) {
                                    found = true;
                                    break;
                                }
                            }
                            if (!found) {
                                queue.add(track);
                                musicPlayer.shuffleOrder.add(Integer.valueOf(queue.size() - 1));
                                // Example: with a queue of 3 and loaded holding an already queued
                                // track and then new tracks D and E, D goes to index 3 and E to
                                // index 4, shuffleOrder gains 3 and 4, and playback starts at 3.
                                if (firstIndex < 0) {
                                    firstIndex = queue.size() - 1;
                                }
                            }
                        }
                    }
                    if (firstIndex >= 0) {
                        musicPlayer.queueIndex = firstIndex;
                        musicPlayer.playCurrent();
                        musicPlayer.saveState();
                        musicPlayer.notifyQueueChanged();
                        return;
                    }
                    // Nothing was added because every entry was null, unplayable or already
                    // queued, so state 4 is set instead of playing.
                    musicPlayer.setPlaybackState(4);
                    return;
                }
                musicPlayer.setPlaybackState(4);
                return;
            default:
                Bitmap bitmap = (Bitmap) obj;
                this.owner.updateNotification();
                return;
        }
    }
}

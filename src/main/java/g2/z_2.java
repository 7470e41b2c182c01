// The music player's listener on its media player, registered as kind 4: it
// drives app.playback.MusicPlayer from the player's state (1 idle, 2 buffering, 3 ready, 4 ended).
package g2;

import app.playback.MusicPlayer;

/**
 * Only the player at index 4 of the numbered states is acted on; owner is cast to MusicPlayer on
 * every callback.
 */
public class z_2 {
    public final Object owner;
    public final int kind;

    public z_2(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    /**
     * State 3 clears the loading flag and reports 3 or 4 depending on player.x(). State 2 reports
     * 2. Any state other than 2, 3 or 4 changes nothing.
     */
    public void onPlaybackStateChanged(int state) {
        MusicPlayer player = (MusicPlayer) owner;
        if (state == 3) {
            player.loading = false;
            player.setPlaybackState(player.player.x() ? 3 : 4);
        } else if (state == 2) {
            player.setPlaybackState(2);
        } else if (state == 4) {
            player.loading = false;
            // Repeat mode 3 restarts the track, and mode 2 or a non-last shuffle position
            // advances. For example, shuffleOrder [2, 0, 1] with queueIndex 1 gives index 2, which
            // is not below 2, so the "player_radio" preference decides; when that preference is
            // unset it counts as on.
            if (player.repeatMode == 3) {
                player.seekTo(0);
            } else if (player.repeatMode == 2 || player.shuffleOrder.indexOf(player.queueIndex) < player.shuffleOrder.size() - 1) {
                player.next();
            } else if (app.settings.VrgSettings.getPrefs().getBoolean("player_radio", true)) {
                player.api.loadImage(player.currentTrack().trackId, new app.playback.ResultHandler(player, 0));
            } else {
                player.setPlaybackState(1);
            }
        }
    }

    /**
     * An error ends loading the same way an ended track with nothing to follow does.
     */
    public void onPlayerError(Exception error) {
        MusicPlayer player = (MusicPlayer) owner;
        player.loading = false;
        player.setPlaybackState(1);
    }
}

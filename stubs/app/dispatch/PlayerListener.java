// Stand-in for a media library's audio-sink listener of a player (renamed): player is the player it reports to.
package app.dispatch;

public class PlayerListener implements app.media.StateListener {
    public final PlayerCore player;

    public PlayerListener(PlayerCore player) {
        this.player = player;
    }
}

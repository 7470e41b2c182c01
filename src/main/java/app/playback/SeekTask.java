package app.playback;

/**
 * Seek helper posted on the UI thread. Built with (token, target) it re-checks, for the load of
 * that token, that the player reached the target and seeks again if not; built with
 * (position, attempts) it retries seekWhenReady with one attempt fewer.
 */
public final class SeekTask implements Runnable {
    public final MusicPlayer player;
    public final int token;
    public final long position;
    public final int attempts;
    public final boolean check;

    public SeekTask(MusicPlayer player, int token, long target) {
        this.player = player;
        this.token = token;
        this.position = target;
        this.attempts = 0;
        this.check = true;
    }

    public SeekTask(MusicPlayer player, long position, int attempts) {
        this.player = player;
        this.token = player.trackToken;
        this.position = position;
        this.attempts = attempts;
        this.check = false;
    }

    @Override
    public void run() {
        if (check) {
            if (player.trackToken != token || player.player == null) return;
            if (Math.abs(player.player.n() - position) > 1500L) {
                player.seekWhenReady(20, position);
            }
        } else {
            player.seekWhenReady(attempts - 1, position);
        }
    }
}

/*
 * Deferred action that adds a track to the owner's playlist identified by source.id. Mode 0 and
 * every other mode make the same addToPlaylist call, so the mode value does not change the
 * outcome.
 */
package app.playback;

public final class TrackActionTask2 implements Runnable {

    public final int mode;
    public final MusicPlayer owner;
    public final Playlist source;
    public final Track track;

    public TrackActionTask2(MusicPlayer owner, Playlist source, Track track, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.source = source;
        this.track = track;
    }

    @Override
    public void run() {
        switch (mode) {
            case 0: {
                owner.addToPlaylist(source.id, track);
                break;
            }
            default: {
                owner.addToPlaylist(source.id, track);
                break;
            }
        }
    }
}

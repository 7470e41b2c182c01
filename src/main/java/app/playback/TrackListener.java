/*
 * Callbacks a player sends to observers on loading, playback, progress, stop, errors and changes
 * to the track list or selection.
 */
package app.playback;

/** Listener for player state changes. */
public interface TrackListener {

    void onLoadStart();

    void onPlay();

    void onPause();

    void onBuffering();

    void onProgress(long position, long duration);

    void onStop();

    void onIdle();

    void onError(String message);

    void onTracksChanged();

    void onTrackSelected(Track track);

}

// Stand-in for a media library's audio-sink listener (renamed): what the sink tells its player.
package app.media;

public interface StateListener {
}

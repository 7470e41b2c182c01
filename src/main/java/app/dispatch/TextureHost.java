/* A TextureView's listener that gives its texture to a playlist's player as the output surface. */
package app.dispatch;

public class TextureHost {
    public final Playlist playlist;

    public TextureHost(Playlist playlist) {
        this.playlist = playlist;
    }
}

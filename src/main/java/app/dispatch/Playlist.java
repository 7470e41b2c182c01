/* A media playlist. */
package app.dispatch;

public class Playlist {
}

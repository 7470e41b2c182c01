/* A media player, which is told its own events and tells them to its listeners. */
package app.player;

public interface Player extends Listener {
    void addListener(Listener listener);
}

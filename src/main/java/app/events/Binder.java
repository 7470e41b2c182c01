/* Binds a listener to a source of events. */
package app.events;

import app.player.Listener;

public interface Binder {
    void bind(Object input, Listener listener);
}

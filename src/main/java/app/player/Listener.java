/* Hears player events. */
package app.player;

import app.dispatch.ErrorEvent;

/**
 * Both methods default to no-ops; implementers override only what they need.
 */
public interface Listener {
    default void onPlayerError(ErrorEvent error) {
    }

    default void onRenderedFirstFrame() {
    }
}

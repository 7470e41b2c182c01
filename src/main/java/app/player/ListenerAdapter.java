/* Passes player events on to the wrapped Listener. */
package app.player;

import app.dispatch.ErrorEvent;

public final class ListenerAdapter implements Listener {
    /**
     * Receives each event unchanged; a null listener makes either forwarding call throw
     * NullPointerException.
     */
    public final Listener listener;

    public ListenerAdapter(Listener listener) {
        this.listener = listener;
    }

    @Override
    public void onPlayerError(ErrorEvent error) {
        // Passes the same error object on.
        listener.onPlayerError(error);
    }

    @Override
    public void onRenderedFirstFrame() {
        listener.onRenderedFirstFrame();
    }
}

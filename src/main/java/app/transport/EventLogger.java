/* The telemetry logger: sends each logged event through its backend. */
package app.transport;

import android.content.Context;

/**
 * Keeps the context, prefs and backend given at construction, all fixed after it.
 */
public final class EventLogger {
    public static final Object STATE = new Object();

    public final Context context;
    public final va.k_2 prefs;
    public final EventSink backend;

    public EventLogger(Context context, va.k_2 prefs, EventSink backend) {
        this.context = context;
        this.prefs = prefs;
        this.backend = backend;
    }

    /**
     * Sends the event to the backend unchanged, with nothing buffered or filtered here; anything
     * the backend throws reaches the caller.
     */
    public void log(ah.l0_2 event) {
        backend.send(event);
    }
}

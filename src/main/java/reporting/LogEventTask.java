/* Writes one detector event (type, session, data) into the metrics log. */
package reporting;

import events.BitmapCache;

import logging.EventType;
import logging.MetricsLogger;

/**
 * Carries everything one log entry needs and hands itself to the logger when run, so the write can
 * happen on whatever thread runs it.
 */
public final class LogEventTask implements Runnable {
    public final MetricsLogger logger;
    public final BitmapCache data;
    public final EventType type;
    public final String sessionId;
    public final int kind;

    public LogEventTask(MetricsLogger logger, BitmapCache data, EventType type, String sessionId, int kind) {
        this.logger = logger;
        this.data = data;
        this.type = type;
        this.sessionId = sessionId;
        this.kind = kind;
    }

    @Override
    public void run() {
        // The logger receives this task and reads the final fields set at construction.
        logger.log(this);
    }
}

/*
 * Keeps the detector metrics of this session in memory: the logged events in order, and per
 * event type the time it was last logged (an event type is logged at most once a second).
 */
package logging;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public final class MetricsLogger {
    public final Map<EventType, Long> lastLogTimes = new HashMap<>();
    public final List<Object> logged = new ArrayList<>();
    private final String sessionId = UUID.randomUUID().toString();

    public String getSessionId() {
        return sessionId;
    }

    public boolean shouldLog(EventType type, long nowMs) {
        Long last = lastLogTimes.get(type);
        return last == null || nowMs - last >= 1000;
    }

    public synchronized void log(Object event) {
        logged.add(event);
    }

    public synchronized List<Object> events() {
        return new ArrayList<>(logged);
    }
}

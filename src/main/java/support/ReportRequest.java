/* A batch of telemetry events. */
package support;

import java.util.List;

/**
 * Pairs a kind with an event list that is kept by reference, not copied.
 */
public final class ReportRequest {
    public final int kind;
    public final List<ReportEvent> events;

    public ReportRequest(int kind, List<ReportEvent> events) {
        this.kind = kind;
        this.events = events;
    }
}

/* Writes the latency of one detector call into the metrics log. */
package reporting;

import logging.LogEvent;
import logging.MetricsLogger;

public final class LatencyTask implements Runnable {
    public final MetricsLogger logger;
    public final LogEvent event;
    public final long latencyMs;

    public LatencyTask(MetricsLogger logger, LogEvent event, long latencyMs) {
        this.logger = logger;
        this.event = event;
        this.latencyMs = latencyMs;
    }

    @Override
    public void run() {
        logger.log(this);
    }
}

/* Sends the platform telemetry reports of a detector; lastReportTime is -1 until a report went out. */
package reporting;

import android.content.Context;

import client.ReportingClient;

import java.util.concurrent.atomic.AtomicLong;

public final class Reporter {
    public final AtomicLong lastReportTime = new AtomicLong(-1);
    public final ReportingClient client;
    public final int kind;

    public Reporter(Context context, int kind) {
        this.client = new ReportingClient(context, this);
        this.kind = kind;
    }
}

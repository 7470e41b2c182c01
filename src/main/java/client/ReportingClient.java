/*
 * The telemetry reporting client. Reports stay on the device: each one is kept in memory, and
 * the reporter's lastReportTime is set to the time it was taken.
 */
package client;

import android.content.Context;
import android.os.SystemClock;

import java.util.ArrayList;
import java.util.List;

import reporting.ReportFailureListener;
import reporting.Reporter;

import support.ReportRequest;

public final class ReportingClient {
    public final Context context;
    public final Reporter reporter;
    public final List<ReportRequest> reports = new ArrayList<>();

    public ReportingClient(Context context, Reporter reporter) {
        this.context = context;
        this.reporter = reporter;
    }

    public synchronized ReportingClient reportEvents(ReportRequest request) {
        reports.add(request);
        reporter.lastReportTime.set(SystemClock.elapsedRealtime());
        return this;
    }

    public ReportingClient addOnFailureListener(ReportFailureListener listener) {
        return this;
    }
}

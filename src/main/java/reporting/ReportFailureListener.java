/* On a failed report, keeps the attempt time so the next report waits its turn. */
package reporting;

public final class ReportFailureListener {
    public final Reporter reporter;
    public final long attemptTime;
    public final int kind;

    public ReportFailureListener(Reporter reporter, long attemptTime, int kind) {
        this.reporter = reporter;
        this.attemptTime = attemptTime;
        this.kind = kind;
    }

    public void onFailure(Exception e) {
        reporter.lastReportTime.set(attemptTime);
    }
}

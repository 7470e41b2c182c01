/* The logged details of one detection. */
package logging;

import reporting.DetectionDetails;

/**
 * Copies the logged fields of a DetectionDetails once, so later reassignments on the source do not
 * reach the log.
 */
public final class DetectionDetailsHolder {
    public final long latencyMs;
    public final ErrorCode errorCode;
    public final boolean released;
    /**
     * These two are boxed and may be null, unlike released.
     */
    public final Boolean verified;
    public final Boolean verifiedDefault;

    public DetectionDetailsHolder(DetectionDetails details) {
        latencyMs = details.latencyMs;
        errorCode = details.errorCode;
        released = details.released;
        verified = details.verified;
        verifiedDefault = details.verifiedDefault;
    }
}

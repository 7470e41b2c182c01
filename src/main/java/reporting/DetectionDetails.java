/* Collects the details of one detection for the log. */
package reporting;

import logging.ErrorCode;

public final class DetectionDetails {
    public long latencyMs;
    public ErrorCode errorCode;
    public boolean released;
    public Boolean verified;
    public Boolean verifiedDefault;
}

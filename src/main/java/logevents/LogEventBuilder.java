/* Collects the outcome of one detector call for the latency log. */
package logevents;

import logging.ErrorCode;
import logging.LabelOptions;

public final class LogEventBuilder {
    public final int kind;
    public final boolean thick;
    public LabelOptions labelOptions;
    public ErrorCode errorCode;
    public boolean released;

    public LogEventBuilder(int kind, boolean thick) {
        this.kind = kind;
        this.thick = thick;
    }
}

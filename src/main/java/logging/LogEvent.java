/* The logged outcome of one detector call, kept for latency statistics. */
package logging;

import logevents.LogEventBuilder;

public final class LogEvent {
    public final int kind;
    public final LabelOptions labelOptions;
    public final ErrorCode errorCode;
    public final boolean released;

    public LogEvent(LogEventBuilder builder) {
        kind = builder.kind;
        labelOptions = builder.labelOptions;
        errorCode = builder.errorCode;
        released = builder.released;
    }
}

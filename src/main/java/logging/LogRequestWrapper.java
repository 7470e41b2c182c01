/* A finished detect event, ready to log. */
package logging;

/**
 * Snapshot of an EventBuilder, with its three parts read once here so later builder changes do not
 * reach it.
 */
public final class LogRequestWrapper {
    public final DetectionDetailsHolder details;
    public final InputImageInfo imageInfo;
    public final LabelOptions labelOptions;

    public LogRequestWrapper(EventBuilder builder) {
        details = builder.details;
        imageInfo = builder.imageInfo;
        labelOptions = builder.labelOptions;
    }
}

/* Collects the parts of a logged detect event. */
package logging;

public final class EventBuilder {
    public DetectionDetailsHolder details;
    public InputImageInfo imageInfo;
    public LabelOptions labelOptions;
}

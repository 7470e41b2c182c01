/* Collects the labeler options that go into a logged LabelOptions. */
package app.media2;

public final class LabelOptionsBuilder {
    public Float minConfidence;
}

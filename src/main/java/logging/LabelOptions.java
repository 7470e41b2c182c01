/* The labeler options as logged: the minimum confidence. */
package logging;

import app.media2.LabelOptionsBuilder;

public final class LabelOptions {
    public final Float minConfidence;

    public LabelOptions(LabelOptionsBuilder builder) {
        minConfidence = builder.minConfidence;
    }
}

/* Options of the on-device labeling model: its kind, its maximum result count, the minimum confidence and its mode. */
package logging;

public final class LocalModelOptions {
    public final int kind;
    public final int maxResults;
    public final float minConfidence;
    public final int mode;

    public LocalModelOptions(int kind, int maxResults, float minConfidence, int mode) {
        this.kind = kind;
        this.maxResults = maxResults;
        this.minConfidence = minConfidence;
        this.mode = mode;
    }
}

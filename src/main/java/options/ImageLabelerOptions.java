/* Options of the image labeler: labels below minConfidence are left out. */
package options;

public final class ImageLabelerOptions {
    public final float minConfidence;

    public ImageLabelerOptions(float minConfidence) {
        this.minConfidence = minConfidence;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ImageLabelerOptions && ((ImageLabelerOptions) o).minConfidence == minConfidence;
    }

    @Override
    public int hashCode() {
        return Float.hashCode(minConfidence);
    }
}

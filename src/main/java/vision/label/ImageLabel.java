/* One label of an image: its text, its confidence in [0, 1] and its index in the label set. */
package vision.label;

public final class ImageLabel {
    public final String text;
    public final float confidence;
    public final int index;

    public ImageLabel(String text, float confidence, int index) {
        this.text = text;
        this.confidence = confidence;
        this.index = index;
    }

    @Override
    public String toString() {
        return text + " " + confidence;
    }
}

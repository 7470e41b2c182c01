package app.scroll;

/** A prepared link for the preview: its text, and size (its length in characters). */
public class TextPayload {
    public final String text;
    public final int size;

    public TextPayload(String text) {
        this.text = text;
        this.size = text == null ? 0 : text.length();
    }
}

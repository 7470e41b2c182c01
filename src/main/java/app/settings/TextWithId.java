package app.settings;

public final class TextWithId {
    public final String text;
    public final long id;

    public TextWithId(long id, String text) {
        this.id = id;
        this.text = text;
    }
}

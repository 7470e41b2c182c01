package app.settings;

public final class EditVersion {
    public final String text;
    public final long time;

    public EditVersion(String text, long time) {
        this.text = text;
        this.time = time;
    }
}

package app.scroll;

/** Colours of a preview backdrop: gradient start and end, and the accent. */
public class ColorScheme {
    public int start;
    public int end;
    public int accent;

    public ColorScheme(int start, int end, int accent) {
        this.start = start;
        this.end = end;
        this.accent = accent;
    }
}

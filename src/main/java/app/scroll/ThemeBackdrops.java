package app.scroll;

/** The backdrop ids offered for share themes, in order; null until loaded. */
public final class ThemeBackdrops {
    public static long[] ids;

    private ThemeBackdrops() {
    }
}

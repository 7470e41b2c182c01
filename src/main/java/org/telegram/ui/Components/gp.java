package org.telegram.ui.Components;

import org.telegram.tgnet.TLRPC;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.ActionBar.ThemeInfo;
import org.telegram.ui.ActionBar.d4_2;

/**
 * A chat theme chooser: r1 its theme list, G1 the chosen theme, s1 the preview it is shown in,
 * u1 whether it opened in night mode, d2 whether the day/night choice was changed since, J while
 * it is closing, J1 once a theme was applied to the preview.
 */
public class gp {
    public ep r1;
    public boolean J;
    public boolean J1;
    public boolean d2;
    public boolean u1;
    public ThemeHolder G1;
    public final Preview s1 = new Preview();
    public boolean night;
    /** Whether the chat keeps its own wallpaper (no theme wallpaper is previewed). */
    public boolean keepWallpaper;

    public static class ThemeHolder {
        public d4_2 a;
    }

    /** The preview of a theme: its wallpaper g and the theme, wallpaper and night choice shown. */
    public static class Preview {
        public TLRPC.WallPaper g;
        public d4_2 theme;
        public TLRPC.WallPaper shownWallpaper;
        public boolean night;

        public void r(d4_2 theme, TLRPC.WallPaper wallpaper, boolean animated, boolean night, boolean force) {
            this.theme = theme;
            this.shownWallpaper = wallpaper;
            this.night = night;
        }
    }

    /** Switches the chooser to night (true) or day. */
    public void T0(boolean night, boolean animated) {
        this.night = night;
    }

    public boolean O0() {
        return keepWallpaper;
    }

    /** The app theme for night (true) or day. */
    public static ThemeInfo I0(boolean night) {
        return Theme.getTheme(night ? "Night" : "Blue");
    }

    /** Applies the app theme. */
    public void X0(ThemeInfo theme) {
        Theme.applyTheme(theme);
    }
}

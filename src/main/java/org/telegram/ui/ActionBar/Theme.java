package org.telegram.ui.ActionBar;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.RippleDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.text.TextPaint;

import org.telegram.messenger.AppContextHolder;
import org.telegram.messenger.SharedConfig;

import java.util.Arrays;

/** The app's colours: each key is an index into the colour table of the current theme. */
public class Theme {
    /** The archive icon's animation, played when a dialog goes into the archive. */
    public static final ArchiveAnimation archiveAnimation = new ArchiveAnimation();

    // Window backgrounds.
    public static final int a7 = 0;                      // window background (white)
    public static final int d6 = 1;                      // window background (gray)
    public static final int d7 = 2;                      // divider
    // Texts.
    public static final int G6 = 3;                      // black text on window background
    public static final int y6 = 4;                      // gray text / hint on window background
    public static final int j5 = 5;                      // black text in dialogs
    public static final int r5 = 6;                      // gray text in dialogs
    // Action bar.
    public static final int s8 = 7;                      // action bar background
    public static final int v8 = 8;                      // action bar item icons
    public static final int t8 = 9;                      // action bar item selector
    public static final int A8 = 10;                     // action bar title
    // Chips (selected).
    public static final int Ci = 11;                     // selected chip background
    public static final int Gi = 12;                     // selected chip text
    // Popup menus.
    public static final int popupBackgroundKey = 13;
    public static final int menuItemTextKey = 14;
    public static final int menuItemIconKey = 15;
    public static final int key_dialog_inlineProgressBackground = 16;
    public static final int key_accent = 17;                         // accent (buttons, links, headers)
    public static final int key_listSelector = 18;                   // pressed overlay of list rows
    public static final int q7 = 19;                     // red text of a destructive dialog button
    public static final int KEY_COUNT = 20;

    // Readable names of the same keys.
    public static final int backgroundKey = a7;
    public static final int BACKGROUND_KEY = a7;
    public static final int key_text = G6;
    public static final int key_hintText = y6;
    public static final int key_dialogTextBlack = j5;
    public static final int key_background = a7;
    public static final int KEY_BACKGROUND = a7;
    public static final int KEY_TEXT = G6;
    public static final int key_windowBackgroundGray = d6;
    public static final int key_windowBackgroundWhiteBlackText = G6;
    public static final int key_windowBackgroundWhiteGrayText = y6;
    public static final int key_windowBackgroundWhiteLinkText = key_accent;
    public static final int KEY_HEADER = key_accent;
    public static final int h5 = a7;                     // dialog background
    public static final int E6 = y6;                     // gray icons on window background
    public static final int jl = d7;                     // divider bar of a page block
    public static final int ig = key_listSelector;       // highlight of selected page rows
    public static final int i6 = key_listSelector;       // pressed overlay of list rows
    public static final int D5 = y6;                     // radio button ring (unchecked)
    public static final int E5 = key_accent;             // radio button (checked)

    private static final int[] lightColors = {
            0xffffffff, 0xfff0f0f0, 0xffd9d9d9,
            0xff222222, 0xff8a8a8a, 0xff222222, 0xff8a8a8a,
            0xff5a8fbb, 0xffffffff, 0x33ffffff, 0xffffffff,
            0xff4a8ddb, 0xffffffff,
            0xffffffff, 0xff222222, 0xff676a6c, 0xf02f3438,
            0xff3a95d5, 0x0f000000,
            0xffe53935,
    };
    private static final int[] darkColors = {
            0xff1e1e1e, 0xff121212, 0xff2c2c2c,
            0xffffffff, 0xff8e9399, 0xffffffff, 0xff8e9399,
            0xff212d3b, 0xffffffff, 0x1affffff, 0xffffffff,
            0xff3e88f7, 0xffffffff,
            0xff2b2b2b, 0xffffffff, 0xffb0b0b0, 0xf0ffffff,
            0xff5eaff0, 0x1affffff,
            0xffef5350,
    };

    private static boolean dark;
    private static final int[] colors = Arrays.copyOf(lightColors, KEY_COUNT);

    /** Paint of message texts, sized by the chosen font size. */
    public static final TextPaint chat_msgTextPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);

    /** The built-in themes by name. */
    private static final java.util.LinkedHashMap<String, ThemeInfo> themesDict = new java.util.LinkedHashMap<>();
    static {
        for (String name : new String[] {"Blue", "Day", "Arctic Blue"}) {
            themesDict.put(name, new ThemeInfo(name, false));
        }
        for (String name : new String[] {"Dark Blue", "Night"}) {
            themesDict.put(name, new ThemeInfo(name, true));
        }
    }

    /** The theme in use; its darkness picks the colour table. */
    public static ThemeInfo activeTheme = themesDict.get("Blue");
    /** The default theme (the one the app starts with). */
    public static final ThemeInfo I = activeTheme;

    /** The built-in theme of that name, or null. */
    public static ThemeInfo getTheme(String name) {
        return name == null ? null : themesDict.get(name);
    }

    /** Makes the theme the active one. */
    public static void applyTheme(ThemeInfo theme) {
        activeTheme = theme;
        setDark(theme.isDark());
        AppContextHolder.applicationContext.getSharedPreferences("themeconfig", 0).edit()
                .putString("theme", theme.name)
                .putString(theme.isDark() ? "lastDarkTheme" : "lastDayTheme", theme.name)
                .apply();
    }

    /** Switches between the light and the dark colour table. */
    public static void setDark(boolean value) {
        dark = value;
        System.arraycopy(value ? darkColors : lightColors, 0, colors, 0, KEY_COUNT);
    }

    public static boolean isDark() {
        return dark;
    }

    /** The colour of {@code key}: from the provider when one is given, else from the current theme. */
    public static int x0(u6_2 resourcesProvider, int key, boolean ignoreAnimation) {
        if (resourcesProvider != null) {
            return resourcesProvider.getColor(key);
        }
        return key >= 0 && key < KEY_COUNT ? colors[key] : 0xffff0000;
    }

    /** The colour with its alpha multiplied by a. */
    public static int withAlpha(float a, int color) {
        return blendColors(a, color);
    }

    /** The colour fg drawn over the colour bg. */
    public static int blendOver(int bg, int fg) {
        float fa = (fg >>> 24) / 255f;
        float ba = (bg >>> 24) / 255f;
        float a = fa + ba * (1 - fa);
        if (a == 0) {
            return 0;
        }
        int r = Math.round((((fg >> 16) & 0xff) * fa + ((bg >> 16) & 0xff) * ba * (1 - fa)) / a);
        int g = Math.round((((fg >> 8) & 0xff) * fa + ((bg >> 8) & 0xff) * ba * (1 - fa)) / a);
        int b = Math.round(((fg & 0xff) * fa + (bg & 0xff) * ba * (1 - fa)) / a);
        return (Math.round(a * 255) << 24) | (r << 16) | (g << 8) | b;
    }

    /** A rounded background in color, drawn in pressedColor while pressed. */
    public static android.graphics.drawable.Drawable createSelectorDrawable(int color, int pressedColor, int topRadius, int bottomRadius) {
        android.graphics.drawable.StateListDrawable d = new android.graphics.drawable.StateListDrawable();
        d.addState(new int[]{android.R.attr.state_pressed}, roundRect(pressedColor, topRadius, bottomRadius));
        d.addState(new int[0], roundRect(color, topRadius, bottomRadius));
        return d;
    }

    /** Same as createSelectorDrawable, as a drawable whose two colours can be changed later. */
    public static org.telegram.ui.Cells.RoundSelectorDrawable createRoundRectSelector(int color, int pressedColor, int topRadius, int bottomRadius) {
        return new org.telegram.ui.Cells.RoundSelectorDrawable(color, pressedColor, topRadius, bottomRadius);
    }

    private static android.graphics.drawable.GradientDrawable roundRect(int color, float top, float bottom) {
        android.graphics.drawable.GradientDrawable g = new android.graphics.drawable.GradientDrawable();
        g.setColor(color);
        g.setCornerRadii(new float[]{top, top, top, top, bottom, bottom, bottom, bottom});
        return g;
    }

    /** Recolours the pressed or the normal state of a drawable made by createSelectorDrawable. */
    public static void setSelectorDrawableColor(android.graphics.drawable.Drawable drawable, int color, boolean pressed) {
        if (drawable instanceof android.graphics.drawable.StateListDrawable) {
            android.graphics.drawable.Drawable state = ((android.graphics.drawable.StateListDrawable) drawable).getStateDrawable(pressed ? 0 : 1);
            if (state instanceof android.graphics.drawable.GradientDrawable) {
                ((android.graphics.drawable.GradientDrawable) state).setColor(color);
            }
        }
    }

    /** The colour with its alpha scaled by t (0 transparent, 1 as given). */
    public static int blendColors(float t, int color) {
        int alpha = Math.round((color >>> 24) * Math.max(0f, Math.min(1f, t)));
        return (alpha << 24) | (color & 0xffffff);
    }

    public static int getColor(u6_2 resourcesProvider, int key, boolean ignoreAnimation) {
        return x0(resourcesProvider, key, ignoreAnimation);
    }

    public static int getColor(int key, u6_2 resourcesProvider) {
        return x0(resourcesProvider, key, false);
    }

    /** A rectangle of the given colour with corners rounded by radius pixels. */
    public static android.graphics.drawable.ShapeDrawable createRoundDrawable(int radius, int color) {
        float[] radii = {radius, radius, radius, radius, radius, radius, radius, radius};
        android.graphics.drawable.ShapeDrawable d = new android.graphics.drawable.ShapeDrawable(
            new android.graphics.drawable.shapes.RoundRectShape(radii, null, null));
        d.getPaint().setColor(color);
        return d;
    }

    public static int w0(int key, u6_2 resourcesProvider) {
        return x0(resourcesProvider, key, false);
    }

    /** {@code color} with its alpha multiplied by {@code alpha}. */
    public static int r1(float alpha, int color) {
        return Color.argb(Math.round(Color.alpha(color) * alpha), Color.red(color), Color.green(color), Color.blue(color));
    }

    /** A filled round rectangle of corner radius {@code radius}. */
    public static ShapeDrawable d0(int radius, int color) {
        float[] radii = new float[8];
        Arrays.fill(radii, radius);
        ShapeDrawable drawable = new ShapeDrawable(new RoundRectShape(radii, null, null));
        drawable.getPaint().setColor(color);
        return drawable;
    }

    /** A rounded rectangle with separate corner radii for the top and the bottom. */
    public static Drawable createRoundedDrawable(int topRadius, int bottomRadius, int color) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadii(new float[]{topRadius, topRadius, topRadius, topRadius,
                bottomRadius, bottomRadius, bottomRadius, bottomRadius});
        drawable.setColor(color);
        return drawable;
    }

    /** Sets the ripple (or the tint) colour of a selector drawable. */
    public static void H1(Drawable drawable, int color, boolean selected) {
        if (drawable instanceof RippleDrawable) {
            ((RippleDrawable) drawable).setColor(android.content.res.ColorStateList.valueOf(color));
        } else if (drawable != null) {
            drawable.setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.MULTIPLY));
        }
    }

    /** Re-sizes the chat text paints after the font size setting changed. */
    public static void Q() {
        float density = AppContextHolder.applicationContext != null
                ? AppContextHolder.applicationContext.getResources().getDisplayMetrics().density : 1f;
        chat_msgTextPaint.setTextSize(SharedConfig.fontSize * density);
    }

    /** A selector: transparent, the colour when pressed (type and mask are the row shape). */
    public static org.telegram.ui.Cells.a0_2 h0(int pressedColor, int type, int maskType) {
        return new org.telegram.ui.Cells.a0_2(pressedColor);
    }
}

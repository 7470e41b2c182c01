package org.telegram.ui.ActionBar;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.RippleDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/** Applies theme colours to views and drawables. */
public final class ThemeColorBinder {

    private ThemeColorBinder() {
    }

    public static void bindTextColor(TextView view, int key, u6_2 resourcesProvider) {
        view.setTextColor(Theme.getColor(key, resourcesProvider));
    }

    /** Tints the drawable with the key's colour and redraws the view that shows it. */
    public static void bindDrawableColor(View view, Drawable drawable, int key, u6_2 resourcesProvider, PorterDuff.Mode mode) {
        drawable.setColorFilter(new PorterDuffColorFilter(Theme.getColor(key, resourcesProvider), mode));
        view.invalidate();
    }

    public static void bindLinkTextColor(TextView view, int key, u6_2 resourcesProvider) {
        view.setLinkTextColor(Theme.getColor(key, resourcesProvider));
    }

    /** A colour of the theme: one key, or the second key's colour drawn over the first's. */
    public static final class ColorRef {
        public final int key;
        public final int overKey;

        ColorRef(int key, int overKey) {
            this.key = key;
            this.overKey = overKey;
        }

        public int resolve(u6_2 resourcesProvider) {
            int color = Theme.getColor(key, resourcesProvider);
            return overKey < 0 ? color : Theme.blendOver(color, Theme.getColor(overKey, resourcesProvider));
        }
    }

    public static ColorRef color(int key) {
        return new ColorRef(key, -1);
    }

    public static ColorRef blendedColor(int key, int overKey) {
        return new ColorRef(key, overKey);
    }

    /** Colours a selector background (normal and pressed) from the theme and redraws the view. */
    public static void bindBackground(View view, org.telegram.ui.Cells.RoundSelectorDrawable drawable, ColorRef color, ColorRef pressedColor, u6_2 resourcesProvider) {
        drawable.setColors(color.resolve(resourcesProvider), pressedColor.resolve(resourcesProvider));
        view.invalidate();
    }

    public static void setTextColor(TextView view, int key, u6_2 resourcesProvider) {
        bindTextColor(view, key, resourcesProvider);
    }

    public static void tintIcon(ImageView view, int key, u6_2 resourcesProvider, PorterDuff.Mode mode) {
        view.setColorFilter(new PorterDuffColorFilter(Theme.getColor(key, resourcesProvider), mode));
    }

    /** The ripple of a view whose background has the key's colour. */
    public static RippleState createRippleState(int key) {
        return new RippleState(key);
    }

    /** Puts content under a touch ripple a shade darker than the ripple state's colour. */
    public static void applyBackground(View view, Drawable content, RippleState state, Drawable mask, u6_2 resourcesProvider) {
        int color = Theme.blendOver(Theme.getColor(state.key, resourcesProvider), 0x1f000000);
        view.setBackground(new RippleDrawable(ColorStateList.valueOf(color), content, mask));
    }
}

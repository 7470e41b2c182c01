package org.telegram.ui.ActionBar;

import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.view.View;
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
}

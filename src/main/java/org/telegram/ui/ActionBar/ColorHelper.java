package org.telegram.ui.ActionBar;

import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.view.View;

/** Colours drawables and views with theme keys. */
public final class ColorHelper {

    private ColorHelper() {
    }

    /** Tints {@code drawable} with the colour of {@code key} and redraws {@code owner}. */
    public static void tintDrawable(View owner, Drawable drawable, int key, u6_2 resourcesProvider, PorterDuff.Mode mode) {
        drawable.setColorFilter(new PorterDuffColorFilter(Theme.x0(resourcesProvider, key, false), mode));
        if (owner != null) {
            owner.invalidate();
        }
    }
}

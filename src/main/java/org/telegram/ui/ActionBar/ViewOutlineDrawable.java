/*
 * Draws a filled rounded shape centered in a given view, using a GradientDrawable whose 128dp
 * corner radius rounds it fully at ordinary sizes. Alpha, color filter and opacity are all
 * forwarded to that inner drawable. updateColors re-reads the fill color from the theme whenever a
 * color key is set.
 */
package org.telegram.ui.ActionBar;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

import java.util.HashSet;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.ui.Components.ButtonView;

public final class ViewOutlineDrawable extends Drawable implements p6_2 {
    public final GradientDrawable background;
    /**
     * A negative key keeps the constructor color fixed, because updateColors then skips the theme
     * lookup.
     */
    public final int colorKey;
    public final u6_2 colorTheme;
    /**
     * Used as the side length of the drawn shape, centered in the view; it is not a gap around the
     * edges.
     */
    public final int margin;
    public final View view;

    public ViewOutlineDrawable(ButtonView buttonView, int color, int margin, int colorKey, u6_2 resourcesProvider) {
        this.view = buttonView;
        this.margin = margin;
        this.colorKey = colorKey;
        this.colorTheme = resourcesProvider;
        GradientDrawable gradientDrawable = new GradientDrawable();
        this.background = gradientDrawable;
        gradientDrawable.setColor(color);
        gradientDrawable.setCornerRadius(AndroidUtilities.dp(128.0f));
    }

    /**
     * Registers no keys; colors change only through updateColors.
     */
    @Override // org.telegram.ui.ActionBar.ColorKeyProvider
    public final void addColorKeys(HashSet hashSet) {
    }

    @Override // android.graphics.drawable.Drawable
    public final void draw(Canvas canvas) {
        View view = this.view;
        int width = view.getWidth();
        int i = this.margin;
        // Bounds span margin in each direction around the view's center. For a 100x60 view with
        // margin 40 this gives left 30, top 10, right 70 and bottom 50, a 40x40 shape.
        int i2 = (int) ((width - i) / 2.0f);
        int height = (int) ((view.getHeight() - i) / 2.0f);
        int width2 = (int) ((view.getWidth() + i) / 2.0f);
        // Bounds are recomputed on every draw, so the shape follows the view's current size
        // without a separate bounds callback.
        int height2 = (int) ((view.getHeight() + i) / 2.0f);
        GradientDrawable gradientDrawable = this.background;
        gradientDrawable.setBounds(i2, height, width2, height2);
        gradientDrawable.draw(canvas);
    }

    @Override // android.graphics.drawable.Drawable
    public final int getOpacity() {
        return this.background.getOpacity();
    }

    @Override // android.graphics.drawable.Drawable
    public final void setAlpha(int i) {
        this.background.setAlpha(i);
    }

    @Override // android.graphics.drawable.Drawable
    public final void setColorFilter(ColorFilter colorFilter) {
        this.background.setColorFilter(colorFilter);
    }

    @Override // org.telegram.ui.ActionBar.ColorKeyProvider
    public final void updateColors() {
        int i = this.colorKey;
        if (i >= 0) {
            int color = Theme.getColor(i, this.colorTheme);
            GradientDrawable gradientDrawable = this.background;
            gradientDrawable.setColor(color);
            invalidateSelf();
        }
    }
}

package org.telegram.ui.ActionBar;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.RippleDrawable;

/** A press ripple in the colour of a theme key at a given alpha; made into a drawable per view. */
public class b7_2 {

    public final float alpha;
    public final int key;

    public b7_2(float alpha, int key) {
        this.alpha = alpha;
        this.key = key;
    }

    /** A ripple over {@code content}, bounded by {@code mask} (or by the content when null). */
    public RippleDrawable create(Drawable content, Drawable mask, u6_2 resourcesProvider) {
        int color = Theme.r1(alpha, Theme.x0(resourcesProvider, key, false));
        return new RippleDrawable(ColorStateList.valueOf(color), content, mask != null ? mask : content);
    }
}

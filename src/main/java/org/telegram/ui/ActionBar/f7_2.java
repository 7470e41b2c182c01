package org.telegram.ui.ActionBar;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

/** Applies theme colours to views. */
public final class f7_2 {

    private f7_2() {
    }

    /** Text colour of a theme key. */
    public static void U(TextView view, int key, u6_2 resourcesProvider) {
        view.setTextColor(Theme.x0(resourcesProvider, key, false));
    }

    /** Background colour of a theme key. */
    public static void h(int key, View view, u6_2 resourcesProvider) {
        if (view != null) {
            view.setBackgroundColor(Theme.x0(resourcesProvider, key, false));
        }
    }

    /** A press ripple in the colour of {@code key} at {@code alpha}. */
    public static b7_2 J(float alpha, int key) {
        return new b7_2(alpha, key);
    }

    /** A press ripple in the colour of {@code key} at the usual selector alpha. */
    public static b7_2 L(int key) {
        return new b7_2(0.1f, key);
    }

    /**
     * Background of a pressable row: {@code background} with a ripple over it ({@code ripple}, or
     * {@code selector} when that is null).
     */
    public static void j(View view, Drawable background, b7_2 ripple, b7_2 selector, u6_2 resourcesProvider) {
        b7_2 press = ripple != null ? ripple : selector;
        view.setBackground(press != null ? press.create(background, null, resourcesProvider) : background);
    }

    /** Icon tint of a theme key. */
    public static void r(ImageView view, int key, u6_2 resourcesProvider, PorterDuff.Mode mode) {
        view.setColorFilter(new PorterDuffColorFilter(Theme.x0(resourcesProvider, key, false), mode));
    }

    /** Colours of a radio button: {@code uncheckedKey} off, {@code checkedKey} on. */
    public static void N(RadioButton button, int uncheckedKey, int checkedKey, u6_2 resourcesProvider) {
        int[][] states = {{android.R.attr.state_checked}, {}};
        int[] colors = {Theme.x0(resourcesProvider, checkedKey, false), Theme.x0(resourcesProvider, uncheckedKey, false)};
        button.setButtonTintList(new ColorStateList(states, colors));
    }
}

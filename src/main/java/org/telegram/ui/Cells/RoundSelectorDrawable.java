/*
 * Switches between two rounded GradientDrawables by press state. The state list is built once in
 * the constructor. setColors recolours both shapes in place and invalidates, so the list never
 * needs rebuilding.
 */
package org.telegram.ui.Cells;

import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;

/** A rounded background in one colour, drawn in another while pressed; both can be recoloured. */
public class RoundSelectorDrawable extends StateListDrawable {
    private final GradientDrawable normal;
    private final GradientDrawable pressed;

    public RoundSelectorDrawable(int color, int pressedColor, float topRadius, float bottomRadius) {
        pressed = round(pressedColor, topRadius, bottomRadius);
        normal = round(color, topRadius, bottomRadius);
        // The pressed entry must come first, because StateListDrawable picks the first match. The
        // empty state set matches every state, so it goes last as the fallback.
        addState(new int[]{android.R.attr.state_pressed}, pressed);
        addState(new int[0], normal);
    }

    public void setColors(int color, int pressedColor) {
        normal.setColor(color);
        pressed.setColor(pressedColor);
        invalidateSelf();
    }

    private static GradientDrawable round(int color, float top, float bottom) {
        GradientDrawable g = new GradientDrawable();
        g.setColor(color);
        // Eight radii as x,y pairs, clockwise from top-left: the two top corners use top and the
        // two bottom corners use bottom.
        g.setCornerRadii(new float[]{top, top, top, top, bottom, bottom, bottom, bottom});
        return g;
    }
}

/*
 * Draws one badge drawable, built by BadgeUtils from the type, size and dark flag, as a square
 * centred in the view.
 */
package org.telegram.ui.Wallet;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.View;

import app.settings.BadgeUtils;

import org.telegram.messenger.AndroidUtilities;

/** Shows one badge icon of the given type ("supporter", "dev", "luna_moon", ...) at {@code sizeDp}. */
public class BadgeView extends View {

    public final int sizeDp;
    public final boolean dark;
    private String type;
    private Drawable drawable;

    public BadgeView(int sizeDp, Context context, String type, boolean dark) {
        super(context);
        this.sizeDp = sizeDp;
        this.dark = dark;
        setType(type);
    }

    public void setType(String value) {
        type = value;
        // The drawable is rebuilt on each call. The dark variant is used when the constructor flag
        // is set, otherwise only if BadgeUtils reports a dark background at the time of the call.
        drawable = BadgeUtils.createBadgeDrawable(sizeDp, getContext(), value, dark || BadgeUtils.isDarkBackground());
        invalidate();
    }

    public String getType() {
        return type;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = AndroidUtilities.dp(sizeDp);
        // Asks for sizeDp in pixels, e.g. 20 dp at density 2 is 40 px, and resolveSize lets the
        // parent's limits override it.
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (drawable != null) {
            // The smaller side sets the square, e.g. a 60×40 view gives size 40 with left 10 and
            // top 0.
            int size = Math.min(getWidth(), getHeight());
            int left = (getWidth() - size) / 2;
            int top = (getHeight() - size) / 2;
            drawable.setBounds(left, top, left + size, top + size);
            drawable.draw(canvas);
        }
    }
}

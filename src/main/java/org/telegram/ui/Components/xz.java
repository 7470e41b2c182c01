/*
 * Draws skeleton rows over the whole view height in one onDraw pass. Each row is an avatar circle
 * and two rounded bars, plus a wide button bar when member-request mode is on. Colours come from
 * e, which sets both from theme keys and redraws. Until e is called, the bars use a light grey and
 * the background colour stays 0.
 */
package org.telegram.ui.Components;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.ActionBar.u6_2;

/**
 * Placeholder rows drawn while a list loads: grey bars in rows of the chosen view type, with an
 * extra button bar for member-request rows.
 */
public class xz extends View {
    public final u6_2 resourcesProvider;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public int viewType;
    public boolean memberRequestButton;
    public int backgroundColor;
    public int barColor = 0xffdfdfdf;

    public xz(Context context, u6_2 resourcesProvider) {
        super(context);
        this.resourcesProvider = resourcesProvider;
    }

    /** Colours by theme key: background, bars; the third key (-1 for none) is unused here. */
    public void e(int backgroundKey, int barKey, int thirdKey) {
        backgroundColor = Theme.x0(resourcesProvider, backgroundKey, false);
        barColor = Theme.x0(resourcesProvider, barKey, false);
        invalidate();
    }

    public void setViewType(int type) {
        viewType = type;
        invalidate();
    }

    public void setMemberRequestButton(boolean isChannel) {
        memberRequestButton = true;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(backgroundColor);
        float density = getResources().getDisplayMetrics().density;
        // Member-request rows are taller, 107dp instead of 64dp, to fit the button bar below the
        // two text bars.
        float rowHeight = (memberRequestButton ? 107 : 64) * density;
        paint.setColor(barColor);
        // Rows repeat until the view height is passed; at density 1 and a height of 200px, the
        // tops are 0, 64, 128 and 192, so the last row is clipped.
        for (float top = 0; top < getHeight(); top += rowHeight) {
            float cy = top + 32 * density;
            // The avatar circle is centred 38dp in with a 24dp radius, spanning 14dp to 62dp,
            // which stays left of the bars that start at 76dp.
            canvas.drawCircle(38 * density, cy, 24 * density, paint);
            // The upper bar ends at 60% of the width and the lower one at 40%, each 8dp tall,
            // sitting 6dp above and below the row centre.
            canvas.drawRoundRect(76 * density, cy - 14 * density, getWidth() * 0.6f, cy - 6 * density, 4 * density, 4 * density, paint);
            canvas.drawRoundRect(76 * density, cy + 6 * density, getWidth() * 0.4f, cy + 14 * density, 4 * density, 4 * density, paint);
            if (memberRequestButton) {
                // The button spans cy+32dp to cy+62dp, that is top+64dp to top+94dp, which stays
                // inside the 107dp row.
                canvas.drawRoundRect(76 * density, cy + 32 * density, 76 * density + 120 * density, cy + 62 * density, 6 * density, 6 * density, paint);
            }
        }
    }
}

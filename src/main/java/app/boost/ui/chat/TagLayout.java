/*
 * Draws its tags left to right on one line, each followed by a gap.
 */
package app.boost.ui.chat;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import java.util.ArrayList;

/** Draws a row of text tags. */
public class TagLayout extends View {
    public final ArrayList<String> tags = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public TagLayout(Context context) {
        super(context);
        paint.setTextSize(14 * context.getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float x = 0;
        // Negating the ascent sets the baseline so the top of the text meets the top of the view.
        float y = -paint.ascent();
        for (String tag : tags) {
            canvas.drawText(tag, x, y, paint);
            // The gap after a tag equals the text size: at density 2 that is 28px.
            x += paint.measureText(tag) + paint.getTextSize();
        }
    }
}

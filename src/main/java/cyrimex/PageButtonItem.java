/*
 * A button of a button row block that paints its own rounded background and centred label from a
 * PageButtonLayout, in the row's accent colour. A tap forwards the button's index to the row's
 * callback.
 */
package cyrimex;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextPaint;
import android.widget.TextView;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.PageButtonLayout;
import org.telegram.tgnet.tl.TL_iv;
import org.telegram.ui.ActionBar.Theme;

/** One button of a button row block: its label in a rounded box; a tap tells the row's callback. */
public class PageButtonItem extends TextView {

    public final PageButtonRowView row;
    public final TL_iv.textButton button;
    public final int index;
    public final PageButtonLayout content;
    private final Paint backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public PageButtonItem(PageButtonRowView row, Context context, TL_iv.textButton button, int index) {
        super(context);
        this.row = row;
        this.button = button;
        this.index = index;
        TextPaint paint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextSize(AndroidUtilities.dp(14));
        // The label comes from button.text, or from the button itself when that is null, turned
        // into a plain string and measured with a 14dp paint.
        content = new PageButtonLayout(SpanUtils.toSpannable(button.text != null ? button.text : button).toString(), paint);
        setText(content.text);
        setOnClickListener(v -> {
            // The callback is read at tap time, so it may be set after the button is made; with
            // none set, taps are ignored.
            if (row.callback != null) {
                row.callback.onButtonClick(row, index);
            }
        });
    }

    /**
     * super.onDraw is not called, so the TextView's own text drawing is skipped and only the label
     * drawn here shows.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        int accent = Theme.getColor(Theme.key_accent, row.resourcesProvider);
        backgroundPaint.setColor(Theme.withAlpha(0.1F, accent));
        float r = AndroidUtilities.dp(8);
        // The background is the accent at 10% alpha with 8dp corners.
        canvas.drawRoundRect(0, 0, getWidth(), getHeight(), r, r, backgroundPaint);
        content.paint.setColor(accent);
        CharSequence shown = content.getShownText();
        // Centres the layout's shown text horizontally, e.g. a width of 200 and text width of 80
        // give x = 60.
        float x = (getWidth() - content.paint.measureText(shown, 0, shown.length())) / 2f;
        Paint.FontMetrics fm = content.paint.getFontMetrics();
        // Centres the baseline vertically, e.g. a height of 40, ascent -12 and descent 4 give (40
        // - 4 + 12) / 2 = 24.
        float y = (getHeight() - fm.descent - fm.ascent) / 2f;
        canvas.drawText(shown, 0, shown.length(), x, y, content.paint);
    }
}

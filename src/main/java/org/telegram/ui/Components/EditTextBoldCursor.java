package org.telegram.ui.Components;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.GradientDrawable;
import android.text.Layout;
import android.widget.EditText;

/** The messenger's text field; it draws its own bold cursor (2dp wide) through drawCursor. */
public class EditTextBoldCursor extends EditText {

    private final GradientDrawable cursorDrawable = new GradientDrawable();

    public EditTextBoldCursor(Context context) {
        super(context);
        setCursorVisible(false);
    }

    /** Draws the cursor drawable, already placed at the caret; subclasses may move or reshape it. */
    public void drawCursor(Canvas canvas, GradientDrawable drawable) {
        drawable.draw(canvas);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Layout layout = getLayout();
        int sel = getSelectionStart();
        if (!isFocused() || layout == null || sel < 0 || sel != getSelectionEnd()) {
            return;
        }
        int line = layout.getLineForOffset(sel);
        int x = getCompoundPaddingLeft() + (int) layout.getPrimaryHorizontal(sel);
        int top = getExtendedPaddingTop() + layout.getLineTop(line);
        int bottom = getExtendedPaddingTop() + layout.getLineBottom(line);
        int width = Math.max(1, Math.round(2 * getResources().getDisplayMetrics().density));
        cursorDrawable.setColor(getCurrentTextColor());
        cursorDrawable.setBounds(x, top, x + width, bottom);
        drawCursor(canvas, cursorDrawable);
    }
}

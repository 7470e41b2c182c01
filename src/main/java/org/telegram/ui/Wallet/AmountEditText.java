/*
 * Amount input field that draws its own cursor and animated hint digits, sharing hint state with
 * the owning AmountInputView. Each frame, onDraw updates two animators: one sets the cursor height
 * scale and the other makes the cursor slide when the field is empty. drawCursor then reads the
 * resulting fields. Touch and selection changes tell the input view to hide its hint.
 */
package org.telegram.ui.Wallet;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.text.Editable;
import android.text.TextUtils;
import android.view.MotionEvent;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.ui.Components.AnimatedFloat;
import org.telegram.ui.Components.CubicBezierInterpolator;
import org.telegram.ui.Components.EditTextBoldCursor;

public final class AmountEditText extends EditTextBoldCursor {

    public float scaleFactor = 1f;
    public final AnimatedFloat lengthAnimator = new AnimatedFloat(this, 180L, CubicBezierInterpolator.EASE_OUT);
    public final AnimatedFloat hintAnimator = new AnimatedFloat(this, 320L, AmountInputView.HINT_INTERPOLATOR);
    public float selectionProgress;

    public final AmountInputView state;

    public AmountEditText(AmountInputView state, Context context) {
        super(context);
        this.state = state;
    }

    // The cursor is scaled around the baseline and slides to the end of the field while it is empty.
    @Override
    public final void drawCursor(Canvas canvas, GradientDrawable drawable) {
        drawable.setCornerRadius(AndroidUtilities.dpf2(1.5f));
        final int baseline = getLayout().getLineBaseline(0);
        final Rect bounds = drawable.getBounds();
        // Top and bottom are scaled relative to the baseline, so the cursor shrinks toward the
        // text line. For example, with the top 44px above the baseline and a scale of 7/11, the
        // new top is 28px above it.
        final int top = Math.round((bounds.top - baseline) * scaleFactor + baseline);
        final int bottom = Math.round((bounds.bottom - baseline) * scaleFactor + baseline);
        int left = bounds.left;
        final int width = bounds.width();
        if (selectionProgress > 0f) {
            // The target x is the right edge of the visible text area, less one digit's width and
            // the cursor width. left moves linearly toward it as progress goes from 0 to 1.
            final float hidden = getScrollX() + getWidth() - getCompoundPaddingLeft() - getCompoundPaddingRight()
                - getPaint().measureText("0") - width;
            left = Math.round(left + (hidden - left) * selectionProgress);
        }
        drawable.setBounds(left, top, left + width, bottom);
        drawable.draw(canvas);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        final Editable text = getText();
        int offset = TextUtils.indexOf(text, '.');
        final int commaOffset = TextUtils.indexOf(text, ',');
        // Either '.' or ',' counts as the decimal separator. Taking the larger index picks
        // whichever one is present, or -1 when neither is.
        offset = Math.max(offset, commaOffset);
        final boolean emptyLine = offset >= 0 && getSelectionStart() > offset;
        // Once the cursor is past the separator, the cursor scales to 7/11, the same ratio as the
        // 28/44 size used for small hint digits.
        scaleFactor = lengthAnimator.animateValue(false, emptyLine ? 7f / 11f : 1f);
        selectionProgress = hintAnimator.animateState(length() == 0);
        super.onDraw(canvas);
        if (state.hintProgress >= 1f) {
            return;
        }
        final Paint paint = getPaint();
        final float originalTextSize = paint.getTextSize();
        float x = getCompoundPaddingLeft();
        if (length() == 0) {
            x += getScrollX() + state.hintOffset;
        } else if (getLayout() != null) {
            x += getLayout().getLineLeft(0);
        }
        final int y = getBaseline();
        for (final HintDigit item : state.hintDigits) {
            // Small digits use 28/44 of the text size, so a 44px font gives 28px. The original
            // size is restored after the loop because this is the view's own text paint.
            paint.setTextSize(item.small ? 28 * originalTextSize / 44f : originalTextSize);
            item.text.draw(canvas, paint, item.progress, x, y);
        }
        paint.setTextSize(originalTextSize);
    }

    @Override
    public final void onSelectionChanged(int start, int end) {
        super.onSelectionChanged(start, end);
        if (start != end) {
            state.hideHint();
        }
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            state.hideHint();
            // forceState snaps the hint animator to the current empty state, so the cursor jumps
            // rather than animates on touch.
            hintAnimator.forceState(length() == 0);
        }
        return super.onTouchEvent(event);
    }
}

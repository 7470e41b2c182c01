package org.telegram.ui.Wallet;

import android.content.Context;
import android.graphics.Paint;
import android.text.InputType;
import android.widget.FrameLayout;

import java.util.ArrayList;

import org.telegram.ui.Components.CubicBezierInterpolator;

/**
 * The amount field of a transfer: an AmountEditText that, while empty, shows a suggested amount
 * as faded hint digits (fraction digits smaller); typing or touching hides the hint.
 */
public class AmountInputView extends FrameLayout {

    public static final CubicBezierInterpolator HINT_INTERPOLATOR = new CubicBezierInterpolator(0.25f, 0.1f, 0.25f, 1f);

    public final AmountEditText editText;
    public final ArrayList<HintDigit> hintDigits = new ArrayList<>();
    /** 1 once the hint is hidden. */
    public float hintProgress = 1f;
    public float hintOffset;

    public AmountInputView(Context context) {
        super(context);
        editText = new AmountEditText(this, context);
        editText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        addView(editText);
    }

    /** Shows amount (e.g. "1.5") as the hint. */
    public void setHintAmount(String amount) {
        hintDigits.clear();
        Paint paint = editText.getPaint();
        float x = 0;
        boolean fraction = false;
        for (int i = 0; i < amount.length(); i++) {
            String ch = amount.substring(i, i + 1);
            fraction |= ch.equals(".") || ch.equals(",");
            hintDigits.add(new HintDigit(fraction, new HintDigit.Text(ch, x)));
            x += paint.measureText(ch) * (fraction ? 28f / 44f : 1f);
        }
        hintProgress = amount.isEmpty() ? 1f : 0f;
        editText.invalidate();
    }

    public void hideHint() {
        hintProgress = 1f;
        for (HintDigit d : hintDigits) {
            d.progress = 1f;
        }
        editText.invalidate();
    }
}

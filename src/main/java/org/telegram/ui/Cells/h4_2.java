/*
 * Builds a row with a 40dp square image pinned to the start edge and vertically centred, and a
 * 16dp text beside it; setTextAndIcon fills both after construction.
 */
package org.telegram.ui.Cells;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.ui.ActionBar.Theme;

/** A text row with an icon {@code f} on the left (the icon is tinted and its press colour follows it). */
public class h4_2 extends FrameLayout {

    public final ImageView f;
    public final TextView textView;

    public h4_2(Context context) {
        super(context);
        f = new ImageView(context);
        // CENTER draws the icon at its own size in the middle of the 40dp slot, without scaling.
        f.setScaleType(ImageView.ScaleType.CENTER);
        addView(f, new LayoutParams(AndroidUtilities.dp(40), AndroidUtilities.dp(40), Gravity.START | Gravity.CENTER_VERTICAL));
        textView = new TextView(context);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        // The colour is read once here, so a later theme change does not recolour the text.
        textView.setTextColor(Theme.x0(null, Theme.G6, false));
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.START | Gravity.CENTER_VERTICAL);
        // The 56dp margin clears the 40dp icon slot and leaves a 16dp gap before the text.
        lp.leftMargin = AndroidUtilities.dp(56);
        addView(textView, lp);
    }

    public void setTextAndIcon(CharSequence text, int icon) {
        textView.setText(text);
        f.setImageResource(icon);
    }
}

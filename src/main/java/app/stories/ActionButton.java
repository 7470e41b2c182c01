/*
 * Builds a vertical stack of a main label over a subtext label, with colors switched between a
 * filled look and an outlined look.
 */
package app.stories;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

/** A wide button with a main text and an optional smaller subtext; filled or outlined. */
public class ActionButton extends LinearLayout {
    public final TextView textView;
    public final TextView subtextView;
    public boolean filled;

    public ActionButton(Context context) {
        super(context);
        setOrientation(VERTICAL);
        textView = new TextView(context);
        subtextView = new TextView(context);
        addView(textView);
        addView(subtextView);
        // The subtext starts hidden and takes no space until setSubtext gives it text.
        subtextView.setVisibility(GONE);
    }

    public void setFilled(boolean filled) {
        this.filled = filled;
        // Filled uses the blue background with white text. Outlined clears the background to
        // transparent and draws the text in the same blue.
        setBackgroundColor(filled ? 0xff3a8ee6 : 0);
        textView.setTextColor(filled ? 0xffffffff : 0xff3a8ee6);
    }

    public void setButtonText(CharSequence text, boolean withIcon, boolean animated) {
        textView.setText(text);
    }

    public void setSubtext(CharSequence subtext, boolean animated) {
        subtextView.setText(subtext);
        // Null hides the subtext. An empty string keeps it visible, so it still takes up its row.
        subtextView.setVisibility(subtext == null ? GONE : VISIBLE);
    }
}

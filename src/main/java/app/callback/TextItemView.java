package app.callback;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import org.telegram.ui.ActionBar.u6_2;

/** A list row: an emoji and a name on the left, a label on the right. */
public class TextItemView extends FrameLayout {
    public final TextView textView;
    public final TextView valueView;
    public final u6_2 resourcesProvider;

    public TextItemView(Context context, u6_2 resourcesProvider, boolean dialog) {
        super(context);
        this.resourcesProvider = resourcesProvider;
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 21, getResources().getDisplayMetrics());
        setPadding(pad, pad / 2, pad, pad / 2);
        textView = new TextView(context);
        textView.setTextSize(16);
        addView(textView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.START | Gravity.CENTER_VERTICAL));
        valueView = new TextView(context);
        valueView.setTextSize(16);
        addView(valueView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.END | Gravity.CENTER_VERTICAL));
    }

    /** Shows the emoji (a code point, 0 for none) before the name, and the label. */
    public void setData(int emoji, CharSequence name, CharSequence label) {
        CharSequence text = name == null ? "" : name;
        if (emoji != 0) {
            text = new String(Character.toChars(emoji)) + " " + text;
        }
        textView.setText(text);
        valueView.setText(label);
    }
}

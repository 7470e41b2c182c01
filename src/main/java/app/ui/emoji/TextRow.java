/*
 * A vertical pair of text views, a main line over a detail line, laid out in that order.
 */
package app.ui.emoji;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

/** A plain text row. */
public class TextRow extends LinearLayout {
    public final TextView textView;
    public final TextView detailView;

    public TextRow(Context context) {
        super(context);
        setOrientation(VERTICAL);
        textView = new TextView(context);
        detailView = new TextView(context);
        addView(textView);
        addView(detailView);
    }
}

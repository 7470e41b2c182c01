/*
 * Builds a vertical row of two text views, the main text above the detail line; callers set both
 * texts through the public fields.
 */
package app.ui.emoji;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

/** A text row with a detail line under it. */
public class DetailTextRow extends LinearLayout {
    public final TextView textView;
    public final TextView detailView;

    public DetailTextRow(Context context) {
        super(context);
        setOrientation(VERTICAL);
        textView = new TextView(context);
        detailView = new TextView(context);
        addView(textView);
        addView(detailView);
    }
}

/*
 * A list cell for a message row: the message text in a fixed first child, then one text line per
 * row of inline buttons. Each bindRow sets the text and colour, drops the button lines of the
 * previous binding and builds new ones from the markup.
 */
package cyrimex;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.ActionBar.u6_2;

/** A message row in a list: the message text and, under it, one line per row of inline buttons. */
public class MessageRowCell extends LinearLayout {

    public final int viewType;
    private final u6_2 resourcesProvider;
    public final TextView textView;
    public MessageRow row;
    public KeyboardMarkup markup;

    public MessageRowCell(int viewType, Context context, u6_2 resourcesProvider) {
        super(context);
        this.viewType = viewType;
        this.resourcesProvider = resourcesProvider;
        setOrientation(VERTICAL);
        int pad = AndroidUtilities.dp(10);
        setPadding(pad, pad, pad, pad);
        // textView is always child 0; bindRow keeps it and removes every later child.
        textView = new TextView(context);
        addView(textView);
    }

    public void bindRow(MessageRow row, KeyboardMarkup markup) {
        this.row = row;
        this.markup = markup;
        // Shows empty text when the row, its message or the message text is null.
        textView.setText(row != null && row.message != null && row.message.message != null ? row.message.message : "");
        textView.setTextColor(Theme.getColor(Theme.G6, resourcesProvider));
        // Removing at index 1 until one child is left clears the button lines of an earlier
        // binding, so a recycled cell does not pile them up.
        while (getChildCount() > 1) {
            removeViewAt(1);
        }
        // With null markup only the message text remains.
        if (markup != null) {
            for (List<String> buttons : markup.rows) {
                TextView line = new TextView(getContext());
                // Labels in a row are joined with " | ", e.g. ["Yes", "No"] gives "Yes | No"; an
                // empty row gives an empty line.
                line.setText(String.join(" | ", buttons));
                addView(line);
            }
        }
    }
}

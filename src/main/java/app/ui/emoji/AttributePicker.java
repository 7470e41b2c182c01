/*
 * Stacks a title, a subtitle, a line of attribute names and a gift preview in one vertical column.
 * setPreviewingAttributes replaces the held list, joins the names of its StarGiftAttribute entries
 * with commas and hands the same list to the preview to cycle. setHeader sets both texts and makes
 * the whole view clickable only when a handler is given.
 */
package app.ui.emoji;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.telegram.tgnet.tl.TL_stars;

/** Shows a header and the attributes a gift upgrade may get, with a preview cycling their backdrops. */
public class AttributePicker extends LinearLayout {
    public final ArrayList<Object> attributes = new ArrayList<>();
    public final TextView titleView;
    public final TextView subtitleView;
    /** The names of the previewed attributes. */
    public final TextView attributesView;
    public final GiftPreviewView previewView;
    public int headerMode;
    public Runnable onHeaderClick;

    public AttributePicker(Context context) {
        super(context);
        setOrientation(VERTICAL);
        titleView = new TextView(context);
        subtitleView = new TextView(context);
        addView(titleView);
        addView(subtitleView);
        attributesView = new TextView(context);
        addView(attributesView);
        previewView = new GiftPreviewView(context);
        addView(previewView);
    }

    public void setPreviewingAttributes(List<?> sample) {
        attributes.clear();
        // A null sample empties the list, the names line and the preview's sources.
        if (sample != null) {
            attributes.addAll(sample);
        }
        StringBuilder names = new StringBuilder();
        for (Object attribute : attributes) {
            // Entries of other types still reach the preview but add no name; e.g. attributes
            // named A and B give "A, B".
            if (attribute instanceof TL_stars.StarGiftAttribute) {
                names.append(names.length() > 0 ? ", " : "").append(((TL_stars.StarGiftAttribute) attribute).name);
            }
        }
        attributesView.setText(names);
        previewView.start(attributes);
    }

    public void setHeader(int mode, CharSequence title, CharSequence subtitle, Runnable onClick) {
        headerMode = mode;
        titleView.setText(title);
        subtitleView.setText(subtitle);
        onHeaderClick = onClick;
        if (onClick != null) {
            // The lambda captures onClick itself, so changing onHeaderClick later does not change
            // what a click runs.
            setOnClickListener(v -> onClick.run());
        } else {
            setOnClickListener(null);
        }
    }
}

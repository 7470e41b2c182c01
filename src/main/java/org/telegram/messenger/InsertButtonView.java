/*
 * Builds a horizontal row of text labels, one for each LABELS entry, themed through the resources
 * provider; a tap on a label passes the TYPES value at the same index to whatever listener is set
 * at that moment.
 */
package org.telegram.messenger;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.ActionBar.u6_2;

/**
 * A row of block kinds to insert into a page: a tap on a kind hands its page-editor insert type
 * (5 paragraph, 6 quote, 8 code, 9 footer) to the listener.
 */
public class InsertButtonView extends LinearLayout {

    public interface Listener {
        void onInsert(int type);
    }

    public static final String[] LABELS = {"Paragraph", "Quote", "Code", "Footer"};
    /**
     * Matched to LABELS by index, e.g. "Code" at index 2 sends 8; TYPES must be at least as long
     * as LABELS or construction throws.
     */
    public static final int[] TYPES = {5, 6, 8, 9};

    public final int currentAccount;
    public Listener listener;

    public InsertButtonView(int currentAccount, Context context, u6_2 resourcesProvider) {
        super(context);
        this.currentAccount = currentAccount;
        setGravity(Gravity.CENTER_VERTICAL);
        for (int i = 0; i < LABELS.length; i++) {
            // Copied to a local so each click lambda keeps its own label's type.
            int type = TYPES[i];
            TextView label = new TextView(context);
            label.setText(LABELS[i]);
            label.setTextColor(Theme.getColor(Theme.KEY_TEXT, resourcesProvider));
            label.setPadding(AndroidUtilities.dp(8), 0, AndroidUtilities.dp(8), 0);
            label.setOnClickListener(v -> {
                // Read on each tap, so a listener set after construction still works; with none
                // set, taps are ignored.
                if (listener != null) {
                    listener.onInsert(type);
                }
            });
            addView(label);
        }
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }
}

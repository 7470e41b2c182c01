/*
 * Shows a peer's gift collections as a column of text rows and prompts for a collection's new
 * title in a dialog. Callers fill collections, then call update to rebuild the rows; before that
 * the page is blank. The dialog hands a title on only when it is not blank, so the callback never
 * gets an empty string.
 */
package app.callbacks2;

import android.app.AlertDialog;
import android.content.Context;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.d20;
import org.telegram.tgnet.tl.TL_stars;

import app.boost.ui.SwitchRunnable;
import app.ui.emoji.SavedGiftsList;

/**
 * A page of gift collections of a peer's saved gifts: a row per collection title; a tap on one asks for
 * a new title (SwitchRunnable 23).
 */
public class CollectionsPage extends FrameLayout implements CollectionListener {
    public final SavedGiftsList giftsList;
    /**
     * Counts update calls from 0 and goes up on every call, even when there are no collections.
     */
    public int updates;
    /** The collections shown, one row each. */
    public final ArrayList<TL_stars.TL_starGiftCollection> collections = new ArrayList<>();
    private final LinearLayout rows;
    /** The page's parts that others show or hide: t0 is its loading view. */
    public final Parts W = new Parts();

    public static class Parts {
        public android.view.View t0;
    }

    public CollectionsPage(Context context, SavedGiftsList giftsList) {
        super(context);
        this.giftsList = giftsList;
        rows = new LinearLayout(context);
        rows.setOrientation(LinearLayout.VERTICAL);
        addView(rows);
    }

    public void update(boolean animated) {
        updates++;
        // Old rows are dropped first, so repeated updates never stack duplicate rows; an empty
        // list leaves the page blank.
        rows.removeAllViews();
        for (TL_stars.TL_starGiftCollection collection : collections) {
            TextView row = new TextView(getContext());
            row.setText(collection.title);
            row.setPadding(AndroidUtilities.dp(16), AndroidUtilities.dp(12), AndroidUtilities.dp(16), AndroidUtilities.dp(12));
            // Each listener captures its own loop entry, so a tap passes that row's collection.
            row.setOnClickListener(v -> new SwitchRunnable(23, this, collection).run());
            rows.addView(row);
        }
        invalidate();
        requestLayout();
    }

    @Override
    public void onCollection(String title, d20 callback) {
        EditText input = new EditText(getContext());
        input.setText(title);
        new AlertDialog.Builder(getContext())
                .setView(input)
                .setPositiveButton(android.R.string.ok, (d, which) -> {
                    // Surrounding spaces are cut, so "  Rare " becomes "Rare"; a blank entry or
                    // cancel closes the dialog without calling back.
                    String text = input.getText().toString().trim();
                    if (!text.isEmpty()) {
                        callback.a(text);
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }
}

package app.callbacks2;

import android.app.AlertDialog;
import android.content.Context;
import android.widget.EditText;
import android.widget.FrameLayout;

import org.telegram.messenger.d20;

import app.ui.emoji.SavedGiftsList;

/** A page of gift collections of a peer's saved gifts; a rename asks for the new title. */
public class CollectionsPage extends FrameLayout implements CollectionListener {
    public final SavedGiftsList giftsList;
    public int updates;
    /** The page's parts that others show or hide: t0 is its loading view. */
    public final Parts W = new Parts();

    public static class Parts {
        public android.view.View t0;
    }

    public CollectionsPage(Context context, SavedGiftsList giftsList) {
        super(context);
        this.giftsList = giftsList;
    }

    public void update(boolean animated) {
        updates++;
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
                    String text = input.getText().toString().trim();
                    if (!text.isEmpty()) {
                        callback.a(text);
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }
}

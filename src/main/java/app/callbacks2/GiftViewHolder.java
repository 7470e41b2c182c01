package app.callbacks2;

import android.view.View;

/** A gift row with its "save" hint. */
public class GiftViewHolder {
    public final View itemView;
    public final View saveHint;

    public GiftViewHolder(View itemView, View saveHint) {
        this.itemView = itemView;
        this.saveHint = saveHint;
    }
}

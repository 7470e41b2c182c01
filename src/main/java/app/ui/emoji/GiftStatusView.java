package app.ui.emoji;

import android.content.Context;
import android.widget.TextView;

/** Shows the title of the gift its selector holds. */
public class GiftStatusView extends TextView {
    public final GiftSelector selector;

    public GiftStatusView(Context context, GiftSelector selector) {
        super(context);
        this.selector = selector;
    }

    public void refresh(boolean animated) {
        setText(selector.selected != null ? selector.selected.title : null);
    }
}

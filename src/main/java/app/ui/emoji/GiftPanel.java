package app.ui.emoji;

import android.content.Context;
import android.widget.FrameLayout;

/** A panel of gifts that reacts to notifications naming it. */
public class GiftPanel extends FrameLayout {
    public GiftPanel(Context context) {
        super(context);
    }
}

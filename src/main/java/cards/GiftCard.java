package cards;

import android.content.Context;
import android.widget.FrameLayout;

/** A card showing one gift. */
public class GiftCard extends FrameLayout {
    public Object gift;

    public GiftCard(Context context) {
        super(context);
    }
}

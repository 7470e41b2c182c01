package gifts;

import android.content.Context;

import java.util.ArrayList;

import org.telegram.tgnet.tl.TL_stars;
import org.telegram.ui.ActionBar.u6_2;

/** A gift shown to a dialog with the list it belongs to; pendingGift is the gift picked for sending. */
public class GiftSheet extends GiftSheetBase {
    public final long dialogId;
    public final TL_stars.StarGift gift;
    public final ArrayList gifts;
    public final Runnable onClosed;
    public Object pendingGift;

    public GiftSheet(Context context, u6_2 resourcesProvider, long dialogId, TL_stars.StarGift gift, ArrayList gifts, Runnable onClosed, boolean fromList) {
        super(context, resourcesProvider, "Подарок");
        this.dialogId = dialogId;
        this.gift = gift;
        this.gifts = gifts;
        this.onClosed = onClosed;
        this.pendingGift = gift;
    }
}

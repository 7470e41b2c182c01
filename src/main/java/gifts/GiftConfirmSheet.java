package gifts;

import android.content.Context;

import org.telegram.ui.ActionBar.u6_2;

/** Confirmation of sending a picked gift with the given parameters; onSent runs after sending. */
public class GiftConfirmSheet extends GiftSheetBase {
    public final GiftSendParams params;
    public final Object gift;
    public Runnable onSent;

    public GiftConfirmSheet(Context context, u6_2 resourcesProvider, GiftSendParams params, Object gift) {
        super(context, resourcesProvider, "Отправить подарок?");
        this.params = params;
        this.gift = gift;
    }
}

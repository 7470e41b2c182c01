/*
 * A gift sheet for one user that holds the state a send reads: the picked gift, the hide-name,
 * upgrade and preferred-option flags, the gift options and the message cell. Result callbacks
 * elsewhere in the program stop sendButton's loading and may dismiss the sheet.
 */
package gifts;

import android.content.Context;

import buttons.LoadingButton;

import org.telegram.tgnet.tl.TL_stars;
import org.telegram.ui.ActionBar.u6_2;
import org.telegram.ui.Cells.j3_2;

import premium.GiftOptions;

/** Sheet sending a gift (a star gift or Premium) to a user, with a message and a send button. */
public class SendGiftSheet extends GiftSheetBase {
    public final int currentAccount;
    public final long userId;
    public final j3_2 messageCell;
    public final LoadingButton sendButton;
    public final u6_2 resourcesProvider;
    public Object pendingGift;
    /**
     * All four flags start false; closed turns true only in dismiss().
     */
    public boolean hideName, includeUpgrade, usePreferredOption, closed;
    public TL_stars.StarGift starGift;
    public GiftOptions giftOptions = new GiftOptions();

    public SendGiftSheet(Context context, int currentAccount, long userId, u6_2 resourcesProvider) {
        super(context, resourcesProvider, "Подарок");
        this.currentAccount = currentAccount;
        this.userId = userId;
        this.resourcesProvider = resourcesProvider;
        messageCell = new j3_2(context);
        sendButton = new LoadingButton(context, "Отправить");
    }

    public String getMessage() {
        return messageCell.getText().toString();
    }

    @Override
    public void dismiss() {
        // Set before super.dismiss(), so closed already reads true while the base dismissal runs.
        closed = true;
        super.dismiss();
    }
}

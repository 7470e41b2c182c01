/*
 * Bottom sheet for a checked gift code that reads its data from the shared sheet state. One method
 * picks an info tip from the gift's message and recipient. The other dismisses the sheet and opens
 * the chat, user or giveaway message the resolved gift points to.
 */
package app.boost.ui;

import android.os.Bundle;

import app.vrgclient.messenger.beta.R;

import org.telegram.messenger.LocaleController;
import org.telegram.messenger.PeerUtils;
import org.telegram.tgnet.TLObject;
import org.telegram.tgnet.TLRPC;
import org.telegram.ui.ActionBar.BaseFragment;
import org.telegram.ui.ActionBar.SheetContext;
import org.telegram.ui.Components.BulletinFactory;
import org.telegram.ui.ChatActivity;

import sheets.BottomSheet;

public final class GiftCodeInfoSheet extends BottomSheet {
    public final BoostSheetState dialog;

    public GiftCodeInfoSheet(BoostSheetState outer, SheetContext sheetContext) {
        super(sheetContext);
        this.dialog = outer;
    }

    @Override
    public final void showInfoTip() {
        BoostSheetState dialog = this.dialog;
        String message;
        // A non-empty gift message or a recipient id other than -1 selects the first string;
        // otherwise the second is used.
        if ((dialog.giftMessage != null && !dialog.giftMessage.isEmpty()) || dialog.checkedGift.to_id != -1) {
            message = LocaleController.getString(2131753333, null);
        } else {
            message = LocaleController.getString(2131753334, null);
        }
        new BulletinFactory(dialog.host, dialog.sheetContext)
                    .iconText(R.raw.chats_infotip, 36, message)
                    .setSticky(true);
    }

    @Override
    public final void onGiftCodeResolved(TLObject gift) {
        BoostSheetState dialog = this.dialog;
        // The gift and fragment are read before dismiss() so they can still be used after the
        // sheet is closed.
        TLRPC.TL_payments_checkedGiftCode gift1 = dialog.checkedGift;
        BaseFragment fragment = dialog.fragment;
        dialog.dismiss();
        if (gift instanceof TLRPC.Chat) {
            TLRPC.Chat chat = (TLRPC.Chat) gift;
            // Chats open by their negated id and users by their own id, e.g. chat 42 opens dialog
            // -42.
            fragment.presentFragment(ChatActivity.forDialogId(-chat.id));
        } else if (gift instanceof TLRPC.User) {
            TLRPC.User user = (TLRPC.User) gift;
            fragment.presentFragment(ChatActivity.forDialogId(user.id));
        } else {
            // Anything that is neither a chat nor a user opens the giveaway message in the chat
            // from from_id, with the peer id negated.
            Bundle bundle = new Bundle();
            bundle.putLong("chat_id", -PeerUtils.getPeerId(gift1.from_id));
            bundle.putInt("message_id", gift1.giveaway_msg_id);
            fragment.presentFragment(new ChatActivity(bundle));
        }
    }
}

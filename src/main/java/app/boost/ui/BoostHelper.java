package app.boost.ui;

import java.util.ArrayList;

import org.telegram.messenger.MessagesController;
import org.telegram.tgnet.TLRPC;

/** Boost bookkeeping of an account. */
public class BoostHelper {

    /** Pays a Premium gift code for users in a currency: the card payment stand-in answers unpaid. */
    public static void payGiftCode(ArrayList<TLRPC.User> users, TLRPC.TL_premiumGiftCodeOption option, Object boostPeer,
            Object message, premium.GiftPaymentCallback callback, app.callbacks2.CallbackDispatcher onPaid, tasks.ActionTask onDone) {
        org.telegram.messenger.AndroidUtilities.runOnUIThread(() -> callback.complete(false));
    }

    /** Makes the chats of a delivered boost list known to the account, so boosts on them resolve to chats. */
    public static void notifyBoosts(int account, ArrayList list) {
        ArrayList<TLRPC.Chat> chats = new ArrayList<>();
        for (Object item : list) {
            if (item instanceof TLRPC.Chat) {
                chats.add((TLRPC.Chat) item);
            }
        }
        MessagesController.getInstance(account).putChats(chats, false);
    }
}

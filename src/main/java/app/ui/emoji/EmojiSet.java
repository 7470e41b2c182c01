package app.ui.emoji;

import gifts.SendGiftResultCallback;
import gifts.SendGiftUserCallback;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.tgnet.TLObject;
import org.telegram.tgnet.tl.TL_stars;

/**
 * Per-account star gifts and stars payments. Paying with stars goes to the payment stand-in,
 * which answers unpaid: the callbacks are told the gift was not sent.
 */
public class EmojiSet {
    private static final EmojiSet[] instances = new EmojiSet[16];
    /** The per-account instance tables. */
    public static final EmojiSet[][] SETS = {instances};
    public final int currentAccount;
    /** Whether the account's stars balance covers the last payment asked for. */
    public boolean hasBalance;

    private EmojiSet(int account) {
        this.currentAccount = account;
    }

    public static synchronized EmojiSet getInstance(int account, boolean create) {
        if (instances[account] == null) instances[account] = new EmojiSet(account);
        return instances[account];
    }

    public void sendStarGift(TL_stars.StarGift gift, boolean hideName, boolean includeUpgrade, long userId, Object message, SendGiftResultCallback callback) {
        AndroidUtilities.runOnUIThread(() -> callback.complete(false));
    }

    public void buyPremiumGift(long userId, TLObject option, Object message, SendGiftUserCallback callback) {
        AndroidUtilities.runOnUIThread(() -> callback.complete(false));
    }
}

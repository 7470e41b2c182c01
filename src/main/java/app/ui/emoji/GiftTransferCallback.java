package app.ui.emoji;

import org.telegram.tgnet.tl.TL_stars;

/** Told when a unique gift has been transferred to a peer. */
public interface GiftTransferCallback {
    void onUniqueGiftTransferred(TL_stars.TL_starGiftUnique gift, long peerId, boolean success);
}

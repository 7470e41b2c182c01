package market;

import org.telegram.tgnet.TLRPC;
import org.telegram.tgnet.tl.TL_stars;

/** Hears how putting a unique gift on resale went. */
public interface ResaleHandler {
    void onResold(TL_stars.TL_starGiftUnique gift);

    /** The server allows the resale only after waitSeconds more. */
    void onTooEarly(long waitSeconds);

    void onError(TLRPC.TL_error error);
}

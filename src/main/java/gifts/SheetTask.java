package gifts;

import market.ResaleHandler;

import org.telegram.tgnet.TLRPC;
import org.telegram.tgnet.tl.TL_stars;

/**
 * A gift sheet step on the UI thread: 12 the gift was put on resale (the handler is told, the sheet
 * closes), 13 the resale failed (the handler gets the error), 17 the upgraded gift's message was found
 * (the sheet shows the unique gift it carries).
 */
public class SheetTask implements Runnable {
    public final Object[] args;
    public final int kind;

    public SheetTask(Object a0, Object a1, Object a2, int kind) {
        this.args = new Object[]{a0, a1, a2};
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 12) {
            ((ResaleHandler) args[1]).onResold((TL_stars.TL_starGiftUnique) args[2]);
            ((org.telegram.ui.ActionBar.BottomSheet) args[0]).dismiss();
        } else if (kind == 13) {
            ((ResaleHandler) args[1]).onError((TLRPC.TL_error) args[2]);
        } else if (kind == 17) {
            ((app.ui.emoji.StarGiftSheet) args[0]).showUpgraded((org.telegram.messenger.MessageObject) args[2]);
        }
    }
}

package gifts;

import org.telegram.tgnet.TLRPC;

/** Result of buying Premium for a user: success closes the sheet, failure stops the loading. */
public final class SendGiftUserCallback {
    public final SendGiftSheet sheet;
    public final TLRPC.User user;
    public final int kind;

    public SendGiftUserCallback(SendGiftSheet sheet, TLRPC.User user, int kind) {
        this.sheet = sheet;
        this.user = user;
        this.kind = kind;
    }

    public void complete(boolean bought) {
        sheet.sendButton.setLoading(false);
        if (bought) sheet.dismiss();
    }
}

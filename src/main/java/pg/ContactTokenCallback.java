package pg;

import org.telegram.tgnet.TLRPC;

import app.scroll.ShareThemeManager;

/** Receives the account's contact token and shows its link in the share sheet. */
public final class ContactTokenCallback {
    public final ShareThemeManager manager;
    public final int kind;

    public ContactTokenCallback(ShareThemeManager manager, int kind) {
        this.manager = manager;
        this.kind = kind;
    }

    public void run(TLRPC.TL_exportedContactToken token) {
        if (manager.destroyed || token == null) {
            return;
        }
        manager.contactToken = token;
        manager.view.setContactLink(token.url);
    }
}

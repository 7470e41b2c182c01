package org.telegram.ui;

import android.text.TextUtils;

import java.util.ArrayList;

import org.telegram.messenger.MessagesController;
import org.telegram.tgnet.ConnectionsManager;
import org.telegram.tgnet.TLRPC;
import org.telegram.ui.Wallet.WalletTask;

/**
 * The wallpaper list's image search: results of the last query, found by the image search bot
 * (an inline bot; resolved by its username first if not known, WalletTask kind 12).
 */
public class WallpaperSearchAdapter {
    /** The username of the inline bot that finds images. */
    public static final String SEARCH_BOT = "pic";

    public final WallpapersListActivity activity;
    public final ArrayList<Object> results = new ArrayList<>();
    public final ArrayList<Object> extraResults = new ArrayList<>();
    public boolean searching;
    public String lastSearchQuery;
    public String pendingSearchQuery;
    public Runnable searchRunnable;
    /** Queries sent, in order (the image search bot's answers fill results). */
    public final ArrayList<String> sentQueries = new ArrayList<>();
    public int updates;

    public WallpaperSearchAdapter(WallpapersListActivity activity) {
        this.activity = activity;
    }

    /** Asks for images matching query from offset; resolve: the search bot must first be resolved. */
    public void searchImages(String query, String offset, boolean resolve) {
        int account = activity.getCurrentAccount();
        MessagesController controller = MessagesController.getInstance(account);
        TLRPC.User bot = controller.getUserByUsername(SEARCH_BOT);
        if (bot == null) {
            if (resolve) {
                pendingSearchQuery = query;
                TLRPC.TL_contacts_resolveUsername req = new TLRPC.TL_contacts_resolveUsername();
                req.username = SEARCH_BOT;
                ConnectionsManager.getInstance(account).sendRequest(req, (response, error) -> {
                    if (response instanceof TLRPC.TL_contacts_resolvedPeer) {
                        new WalletTask(12, this, response).run();
                    }
                });
            }
            return;
        }
        sentQueries.add(query);
        TLRPC.TL_messages_getInlineBotResults req = new TLRPC.TL_messages_getInlineBotResults();
        req.bot = controller.getInputUser(bot);
        req.peer = new TLRPC.TL_inputPeerEmpty();
        req.query = query;
        req.offset = offset;
        ConnectionsManager.getInstance(account).sendRequest(req, (response, error) -> {
            // An answer for a query typed over since is dropped.
            if (!TextUtils.equals(query, lastSearchQuery)) {
                return;
            }
            searching = false;
            if (response instanceof TLRPC.TL_messages_botResults) {
                controller.putUsers(((TLRPC.TL_messages_botResults) response).users, false);
                results.addAll(((TLRPC.TL_messages_botResults) response).results);
            }
            update();
        });
    }

    public void update() {
        updates++;
        activity.showResults();
    }
}

/*
 * Keeps one store per account number in a static map, created on first request under the map's
 * lock. refresh asks the server for the account's global privacy settings. A GlobalPrivacySettings
 * answer replaces globalPrivacy and is announced by notification.
 */
package org.telegram.messenger;

import java.util.HashMap;

import org.telegram.tgnet.ConnectionsManager;
import org.telegram.tgnet.TLRPC;

/** Per-account copy of the account's global privacy settings, loaded from the server. */
public class PrivacyStore {
    private static final HashMap<Integer, PrivacyStore> instances = new HashMap<>();

    public final int currentAccount;
    /** Null until loaded. */
    public TLRPC.GlobalPrivacySettings globalPrivacy;
    private boolean loading;

    private PrivacyStore(int account) {
        currentAccount = account;
    }

    public static PrivacyStore getInstance(int account) {
        synchronized (instances) {
            PrivacyStore store = instances.get(account);
            if (store == null) {
                store = new PrivacyStore(account);
                instances.put(account, store);
            }
            return store;
        }
    }

    /** Loads the settings again; screens hear of the fee by NOTIFY_FEE_STARS_UPDATED. */
    public void refresh() {
        // A call made while a request is outstanding is dropped, not queued. The flag is cleared
        // in the callback whatever the outcome, so a later call can retry after a failure.
        if (loading) {
            return;
        }
        loading = true;
        ConnectionsManager.getInstance(currentAccount).sendRequest(new TLRPC.TL_account_getGlobalPrivacySettings(), (response, error) -> {
            loading = false;
            // On an error or any other response type, the previous settings stay and nothing is
            // posted.
            if (response instanceof TLRPC.GlobalPrivacySettings) {
                globalPrivacy = (TLRPC.GlobalPrivacySettings) response;
                NotificationCenter.getInstance(currentAccount).postNotificationName(NotificationCenter.NOTIFY_FEE_STARS_UPDATED);
            }
        });
    }
}

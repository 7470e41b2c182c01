package org.telegram.messenger;

import java.util.HashMap;

import org.telegram.tgnet.ConnectionsManager;
import org.telegram.tgnet.TLRPC;

/**
 * The signed-in accounts of the app. Each account's own user is asked from the server when the
 * account is first used (again after an error) and kept here.
 */
public class UserConfig {

    public static int selectedAccount;

    private static final HashMap<Integer, UserConfig> instances = new HashMap<>();

    public final int currentAccount;
    private volatile TLRPC.User currentUser;
    /** Run once this account's own user is set (the server has named it). */
    private final java.util.ArrayList<Runnable> signInWaiters = new java.util.ArrayList<>();
    public volatile long clientUserId;

    private UserConfig(int account) {
        currentAccount = account;
    }

    public static UserConfig getInstance(int account) {
        UserConfig config;
        synchronized (instances) {
            config = instances.get(account);
            if (config != null) {
                return config;
            }
            config = new UserConfig(account);
            instances.put(account, config);
        }
        config.loadCurrentUser();
        return config;
    }

    public static UserConfig i(int account) {
        return getInstance(account);
    }

    private void loadCurrentUser() {
        TLRPC.TL_users_getFullUser req = new TLRPC.TL_users_getFullUser();
        req.id = new TLRPC.TL_inputUserSelf();
        ConnectionsManager.getInstance(currentAccount).sendRequest(req, (response, error) -> {
            if (response instanceof TLRPC.TL_users_userFull) {
                TLRPC.TL_users_userFull res = (TLRPC.TL_users_userFull) response;
                MessagesController.getInstance(currentAccount).putUsers(res.users, false);
                for (TLRPC.User user : res.users) {
                    if (res.full_user != null && user.id == res.full_user.id) {
                        setCurrentUser(user);
                    }
                }
            } else {
                AndroidUtilities.runOnUIThread(this::loadCurrentUser, 1000);
            }
        });
    }

    /** Runs r on the UI thread once this account is signed in (at once if it is). */
    public void whenSignedIn(Runnable r) {
        if (isClientActivated()) {
            r.run();
        } else {
            signInWaiters.add(r);
        }
    }

    public void setCurrentUser(TLRPC.User user) {
        currentUser = user;
        clientUserId = user != null ? user.id : 0;
        if (isClientActivated()) {
            for (Runnable r : signInWaiters) {
                r.run();
            }
            signInWaiters.clear();
        }
    }

    public TLRPC.User getCurrentUser() {
        return currentUser;
    }

    public TLRPC.User f() {
        return getCurrentUser();
    }

    public long getClientUserId() {
        return clientUserId;
    }

    public long getUserId() {
        return clientUserId;
    }

    public long e() {
        return clientUserId;
    }

    /** Whether the account is in use in this process and signed in (an unused account is not signed in). */
    public static boolean isActivated(int account) {
        synchronized (instances) {
            UserConfig config = instances.get(account);
            return config != null && config.isClientActivated();
        }
    }

    public boolean isClientActivated() {
        return currentUser != null;
    }

    /** Stealth viewing of stories needs a paid subscription, which this account does not hold. */
    public boolean isStealthAvailable() {
        return false;
    }
}

/*
 * Keeps one controller per account and reads that account's wallet address lazily from its
 * settings. getInstance synchronizes access to the shared map. load queues its work on one
 * background thread, so loads run one at a time and the settings are read at most once per
 * controller. The volatile fields make the loader's writes visible to callers of isLoaded and
 * getAddress.
 */
package org.telegram.ui.Wallet;

import android.content.SharedPreferences;

import org.telegram.messenger.MessagesController;

import java.util.HashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Per-account wallet state: the wallet address, loaded once from the account's settings. */
public class WalletController {

    private static final HashMap<Integer, WalletController> instances = new HashMap<>();
    private static final ExecutorService loader = Executors.newSingleThreadExecutor();

    public final int currentAccount;
    private volatile boolean loaded;
    private volatile String address;

    private WalletController(int account) {
        currentAccount = account;
    }

    public static synchronized WalletController getInstance(int account) {
        WalletController controller = instances.get(account);
        if (controller == null) {
            controller = new WalletController(account);
            instances.put(account, controller);
        }
        return controller;
    }

    /** Loads the wallet off the main thread (once) and then runs {@code onReady} there. */
    public void load(Runnable onReady) {
        loader.execute(() -> {
            if (!loaded) {
                SharedPreferences prefs = MessagesController.getInstance(currentAccount).f7;
                address = prefs.getString("wallet_address", null);
                loaded = true;
            }
            if (onReady != null) {
                // onReady runs on the loader thread, not the main thread, so a caller that updates
                // views must post back to the main thread itself.
                onReady.run();
            }
        });
    }

    public boolean isLoaded() {
        return loaded;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String value) {
        address = value;
        // apply updates the in-memory preferences at once, so a first load after this call still
        // reads the new value.
        MessagesController.getInstance(currentAccount).f7.edit().putString("wallet_address", value).apply();
    }
}

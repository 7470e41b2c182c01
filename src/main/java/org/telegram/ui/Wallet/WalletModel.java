package org.telegram.ui.Wallet;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

import org.telegram.messenger.AppContextHolder;
import org.telegram.messenger.FileLog;
import org.telegram.messenger.NotificationCenter;
import org.telegram.messenger.ResultCallback;
import org.telegram.messenger.WalletCallback;
import org.telegram.tgnet.ConnectionsManager;
import org.telegram.tgnet.TLRPC;
import org.telegram.tgnet.tl.TL_wallet;

/**
 * The account's wallet as the app sees it: the last wallet state (balance and address) from the
 * server, the transaction history, transfers sent but not yet listed, the display currency and its
 * rates. Server replies come through WalletResponseCallback; refresh() tells the screens.
 */
public class WalletModel {

    private static final HashMap<Integer, WalletModel> instances = new HashMap<>();

    public final int accountId;
    public final WalletPrefs prefs;
    public final HashMap userAddresses = new HashMap();
    public final ArrayList pendingTransactions = new ArrayList();
    public final HashMap pendingMonitors = new HashMap();
    public final WalletTransactionManager history;
    public final ArrayList<TL_wallet.currencyRate> rates = new ArrayList<>();
    /** The Wallets list, kept while the app runs: built from the history's peers when first opened. */
    public ArrayList<Track> wallets;
    public int balanceRequestId = -1;
    public int stateRequestId = -1;
    public int gaslessRequestId = -1;
    public Boolean hasBalance;
    public String balanceUrl;
    public TL_wallet.WalletState walletState;
    /** Set when the balance was lowered here by a transfer the server may not have applied yet. */
    public boolean stateStale;
    /** When that local change was made (ms). */
    public long stateFetchedAt;

    public WalletModel(int account) {
        accountId = account;
        String saved = null;
        if (AppContextHolder.context != null) {
            saved = AppContextHolder.context.getSharedPreferences("gram_wallet", 0).getString("currency", null);
        }
        prefs = new WalletPrefs(this, saved);
        history = new WalletTransactionManager(this);
    }

    public static synchronized WalletModel getInstance(int account) {
        WalletModel model = instances.get(account);
        if (model == null) {
            model = new WalletModel(account);
            instances.put(account, model);
        }
        return model;
    }

    /** Asks the server for the wallet state, the outside balance and the newest history. */
    public void load() {
        ConnectionsManager cm = ConnectionsManager.getInstance(accountId);
        if (stateRequestId < 0) {
            WalletResponseCallback cb = new WalletResponseCallback(this, 1);
            stateRequestId = cm.sendRequestTyped(new TL_wallet.getWalletState(), null, reply(cb));
        }
        if (balanceRequestId < 0) {
            WalletResponseCallback cb = new WalletResponseCallback(this, 0);
            balanceRequestId = cm.sendRequestTyped(new TL_wallet.getExistingBalance(), null, reply(cb));
        }
        history.fetchLatest();
    }

    public void loadRates(Runnable done) {
        ConnectionsManager.getInstance(accountId).sendRequestTyped(new TL_wallet.getCurrencyRates(), null, reply((res, err) -> {
            if (res instanceof TL_wallet.currencyRates) {
                rates.clear();
                rates.addAll(((TL_wallet.currencyRates) res).rates);
            }
            if (done != null) {
                done.run();
            }
        }));
    }

    /**
     * Sends amount nanotons to address. The reply goes to callback as (transaction, null) or
     * (null, error text); a sent transaction is kept as pending until the history lists it.
     */
    public void send(String address, long amount, String comment, String pin, ResultCallback callback) {
        TL_wallet.sendTransfer req = new TL_wallet.sendTransfer();
        req.to_address = address;
        req.amount = amount;
        req.comment = comment;
        req.pin = pin;
        ConnectionsManager.getInstance(accountId).sendRequestTyped(req, null, reply((res, err) -> {
            if (res instanceof TL_wallet.walletTransaction) {
                TL_wallet.walletTransaction tx = (TL_wallet.walletTransaction) res;
                addPending(tx);
                if (walletState instanceof TL_wallet.TL_walletState) {
                    ((TL_wallet.TL_walletState) walletState).balance -= amount;
                    stateStale = true;
                    stateFetchedAt = System.currentTimeMillis();
                }
                callback.onResult(tx, null);
                refresh();
            } else {
                callback.onResult(null, err instanceof TLRPC.TL_error ? ((TLRPC.TL_error) err).text : "NULL_ERROR");
            }
        }));
    }

    private static ResultCallback reply(WalletCallback callback) {
        return new ResultCallback() {
            @Override
            public void onResult(Object result, Object error) {
                callback.onResult(result, error);
            }
        };
    }

    /** Keeps tx in the history as pending and watches for the server to list it. */
    public void addPending(TL_wallet.walletTransaction tx) {
        pendingTransactions.add(tx);
        PendingMonitor monitor = new PendingMonitor(this);
        pendingMonitors.put(tx, monitor);
        monitor.start();
        history.rebuildList();
        history.postUpdate();
    }

    /** The server pushed that transaction id changed: the history is asked again and the open transaction views are told. */
    public void transactionUpdated(String id) {
        history.fetchLatest();
        NotificationCenter.getInstance(accountId).postNotification(new Object[]{id}, NotificationCenter.walletTransactionUpdated);
    }

    /**
     * Looks an address up (WalletCallbackAdapter kind 0): a wallet address is 48 base64url characters
     * holding its 36 bytes; callback gets the found address (kept in userAddresses) or null.
     */
    public void lookupAddress(String address, org.telegram.messenger.Callback2 callback) {
        byte[] bytes = null;
        if (address.length() == 48) {
            try {
                bytes = java.util.Base64.getUrlDecoder().decode(address);
            } catch (IllegalArgumentException e) {
                bytes = null;
            }
        }
        new WalletCallbackAdapter(this, callback, address, 0).run(bytes);
    }

    public void runRequest(NftTransferRequest request) {
        request.run();
    }

    public String getAddress() {
        return walletState instanceof TL_wallet.TL_walletState ? ((TL_wallet.TL_walletState) walletState).address : null;
    }

    /** The wallet's public key: the SHA-256 of its address (empty before the state is loaded). */
    public byte[] getPublicKey() {
        String address = getAddress();
        if (address == null) {
            return new byte[0];
        }
        try {
            return java.security.MessageDigest.getInstance("SHA-256").digest(address.getBytes(java.nio.charset.StandardCharsets.UTF_8));
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    public long getBalance() {
        return walletState instanceof TL_wallet.TL_walletState ? ((TL_wallet.TL_walletState) walletState).balance : 0;
    }

    /** The rate of the chosen display currency, or 0 if not loaded. */
    public double getRate() {
        for (TL_wallet.currencyRate r : rates) {
            if (TextUtils.equals(r.currency, prefs.currency)) {
                return r.rate;
            }
        }
        return 0;
    }

    /** Amount in nanotons as TON text, e.g. 1500000000 -> "1.5". */
    public static String formatAmount(long nano) {
        String s = String.format(Locale.US, "%.9f", nano / 1e9);
        s = s.replaceAll("0+$", "");
        return s.endsWith(".") ? s.substring(0, s.length() - 1) : s;
    }

    /** TON text to nanotons; -1 if it is not a number. */
    public static long parseAmount(String text) {
        try {
            return Math.round(Double.parseDouble(text.trim().replace(',', '.')) * 1e9);
        } catch (RuntimeException e) {
            return -1;
        }
    }

    /** The model's state was applied; the address is kept for the account. */
    public void updateState() {
        String address = getAddress();
        if (address != null && !address.equals(WalletController.getInstance(accountId).getAddress())) {
            WalletController.getInstance(accountId).setAddress(address);
        }
    }

    /** Tells the screens that the balance, the currency or the state changed. */
    public void refresh() {
        NotificationCenter.getInstance(accountId).postNotification(new Object[]{this}, NotificationCenter.walletUpdated);
    }

    public static boolean addressesEqual(String a, String b) {
        return !TextUtils.isEmpty(a) && a.equals(b);
    }

    public static void logFailure(String text) {
        FileLog.e(text);
    }

    public static boolean sameHash(String a, String b) {
        return !TextUtils.isEmpty(a) && a.equalsIgnoreCase(b);
    }

    /** Same id, or same direction and the same transaction or message hash. */
    public static boolean sameTransaction(TL_wallet.walletTransaction a, TL_wallet.walletTransaction b) {
        if (!TextUtils.isEmpty(a.id) && TextUtils.equals(a.id, b.id)) {
            return true;
        }
        return a.incoming == b.incoming && (sameHash(a.tx_hash, b.tx_hash) || sameHash(a.messageHash, b.messageHash));
    }
}

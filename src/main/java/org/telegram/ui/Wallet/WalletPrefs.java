package org.telegram.ui.Wallet;

import android.text.TextUtils;

/** The wallet's display settings, kept in SharedPreferences "gram_wallet": the display currency. */
public class WalletPrefs {

    public static final String DEFAULT_CURRENCY = "USD";

    public final WalletModel model;
    public String currency;

    public WalletPrefs(WalletModel model, String saved) {
        this.model = model;
        this.currency = TextUtils.isEmpty(saved) ? DEFAULT_CURRENCY : saved;
    }

    /** The value stored under the key "currency". */
    public String toPrefsValue() {
        return currency;
    }
}

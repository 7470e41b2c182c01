/*
 * Routes a click to one of three actions chosen by kind, and casts the three untyped references
 * differently in each case. Kind 0 reads the "text" field of a JSON error payload and, when it
 * passes validation, shows a localized alert built over the host fragment's content view and
 * action bar. Kind 1 applies a chosen currency rate to the wallet preferences, saves them and
 * refreshes. Any other kind dismisses the first dialog of an array and then runs a completion
 * callback.
 */
package org.telegram.ui.Wallet;

import android.text.TextUtils;
import android.view.View;

import org.json.JSONObject;
import org.telegram.messenger.AlertHelper;
import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.AppContextHolder;
import org.telegram.messenger.FileLog;
import org.telegram.tgnet.tl.TL_wallet;
import org.telegram.ui.ActionBar.ActionBar;
import org.telegram.ui.ActionBar.AlertDialog;
import org.telegram.ui.Components.Refreshable;
import org.telegram.ui.Components.BulletinFactory;

public final class WalletClickHandler2 implements View.OnClickListener {
    /**
     * Selects the branch in onClick. target, payload and extra must hold the exact types that
     * branch casts to, or the click throws ClassCastException.
     */
    public final int kind;
    public final Object target;
    public final Object payload;
    public final Object extra;

    @Override
    public final void onClick(View view) {
        switch (kind) {
        case 0: {
            JSONObject errorPayload = (JSONObject) target;
            WalletFragment host = (WalletFragment) payload;
            ActionBar actionBar = (ActionBar) extra;
            if (AndroidUtilities.validate(errorPayload.optString("text"))) {
                AlertHelper.show(null, 2131743009,
                    new BulletinFactory(host.contentView, actionBar));
            }
            break;
        }
        case 1: {
            WalletModel model = (WalletModel) target;
            TL_wallet.currencyRate rate = (TL_wallet.currencyRate) payload;
            Refreshable refreshable = (Refreshable) extra;
            WalletPrefs prefs = model.prefs;
            // Only a change of currency is written and triggers a model refresh. Picking the
            // currency that is already stored skips straight to refreshing the caller's view.
            if (!TextUtils.equals(prefs.currency, rate.currency)) {
                prefs.currency = rate.currency;
                // A failure to save is logged and swallowed, so the in-memory currency stays
                // changed even when the stored value does not.
                try {
                    AppContextHolder.context
                        .getSharedPreferences("gram_wallet", 0)
                        .edit()
                        .putString("currency", prefs.toPrefsValue())
                        .apply();
                } catch (Exception err) {
                    FileLog.logError("[gram-wallet] failed to save currency prefs", err);
                }
                prefs.model.refresh();
            }
            refreshable.refresh();
            break;
        }
        default: {
            WalletSendSheet sheet = (WalletSendSheet) target;
            // Index 0 of the array must hold the dialog by the time of the click, otherwise the
            // dismiss call fails.
            AlertDialog[] dialogs = (AlertDialog[]) payload;
            Runnable onDone = (Runnable) extra;
            dialogs[0].dismiss();
            String result = sheet.pendingAddress;
            AndroidUtilities.validate(result);
            onDone.run();
            break;
        }
        }
    }

    public WalletClickHandler2(Object target, Object payload, Object extra, int index) {
        this.kind = index;
        this.target = target;
        this.payload = payload;
        this.extra = extra;
    }
}

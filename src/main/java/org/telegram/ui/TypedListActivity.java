/*
 * Shows the wallet's currency rates as a scrolling list of text rows, rebuilt each time the screen
 * resumes and the model has loaded the rates. The row of the currency stored in the model's prefs
 * gets a check mark. A tap on any row goes to WalletClickHandler2 with kind 1.
 */
package org.telegram.ui;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.Locale;

import org.telegram.tgnet.tl.TL_wallet;
import org.telegram.ui.ActionBar.BaseFragment;
import org.telegram.ui.Components.Refreshable;
import org.telegram.ui.Wallet.WalletClickHandler2;
import org.telegram.ui.Wallet.WalletModel;

/**
 * A list screen chosen by type. Type 6: the wallet's display currencies with their rates; the
 * chosen one is marked, and a tap chooses another (WalletClickHandler2 kind 1).
 */
public class TypedListActivity extends BaseFragment implements Refreshable {

    public static final int TYPE_WALLET_CURRENCY = 6;

    public final int type;
    public final Object argument;
    public final WalletModel model;
    private LinearLayout rows;

    public TypedListActivity(int type, Object argument) {
        this.type = type;
        this.argument = argument;
        // The model is looked up once, for the account the fragment was created for.
        model = WalletModel.getInstance(currentAccount);
    }

    @Override
    public View createView(Context context) {
        actionBar.setTitle("Currency");
        rows = new LinearLayout(context);
        rows.setOrientation(LinearLayout.VERTICAL);
        ScrollView scroll = new ScrollView(context);
        scroll.addView(rows);
        fragmentView = scroll;
        return scroll;
    }

    @Override
    public void onResume() {
        // Asks the model to load the rates and passes refresh as the step to run when they are
        // ready.
        model.loadRates(this::refresh);
    }

    @Override
    public void refresh() {
        // Refresh can be called before createView has built the list; in that case it does
        // nothing.
        if (rows == null) {
            return;
        }
        // The list is cleared first, so repeated refreshes replace the rows instead of adding to
        // them.
        rows.removeAllViews();
        for (TL_wallet.currencyRate rate : model.rates) {
            TextView row = new TextView(rows.getContext());
            // TextUtils.equals tolerates nulls, so with no chosen currency no row is marked.
            boolean chosen = TextUtils.equals(rate.currency, model.prefs.currency);
            // Locale.US fixes the decimal point, e.g. currency USD with rate 1.5, when chosen,
            // reads "USD  1.50  ✓".
            row.setText(rate.currency + String.format(Locale.US, "  %.2f", rate.rate) + (chosen ? "  ✓" : ""));
            // These padding values are raw pixels, not dp.
            row.setPadding(24, 24, 24, 24);
            row.setOnClickListener(new WalletClickHandler2(model, rate, this, 1));
            rows.addView(row);
        }
    }
}

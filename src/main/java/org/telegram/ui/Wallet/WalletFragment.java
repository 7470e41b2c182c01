package org.telegram.ui.Wallet;

import android.content.Context;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.json.JSONException;
import org.json.JSONObject;
import org.telegram.messenger.UserObject;
import org.telegram.tgnet.TLRPC;
import org.telegram.tgnet.tl.TL_wallet;
import org.telegram.ui.ActionBar.AlertDialog;
import org.telegram.ui.ActionBar.BaseFragment;
import org.telegram.ui.Components.BulletinFactory;

import buttons.LoadingButton;

/**
 * A wallet screen opened for a bot's or web app's wallet request; its notices show over contentView.
 * For a bot's request (arguments "bot_id" and "payload", the request's JSON) it shows the amount, the
 * address and the comment (a tap on it: WalletClickHandler2 kind 0); "Pay" asks for the PIN, opens a
 * session and lets WalletBalanceCallback send the transfer. A sent transfer opens the wallet.
 */
public class WalletFragment extends BaseFragment {

    public FrameLayout contentView;

    public WalletFragment() {
    }

    public WalletFragment(Bundle args) {
        super(args);
    }

    public static WalletFragment forBotRequest(long botId, String payload) {
        Bundle args = new Bundle();
        args.putLong("bot_id", botId);
        args.putString("payload", payload);
        return new WalletFragment(args);
    }

    @Override
    public View createView(Context context) {
        contentView = new FrameLayout(context);
        fragmentView = contentView;
        if (arguments != null && arguments.getString("payload") != null) {
            try {
                showRequest(context, new JSONObject(arguments.getString("payload")));
            } catch (JSONException e) {
                BulletinFactory.showInLayout(e.getMessage(), contentView, actionBar);
            }
        }
        return contentView;
    }

    private void showRequest(Context context, JSONObject payload) {
        TLRPC.User bot = getMessagesController().getUser(arguments.getLong("bot_id"));
        WalletModel wallet = WalletModel.getInstance(currentAccount);
        wallet.load();
        actionBar.setTitle(UserObject.getUserName(bot));
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        TextView amount = new TextView(context);
        amount.setTextSize(28);
        amount.setText(WalletModel.formatAmount(payload.optLong("amount")) + " TON");
        layout.addView(amount);
        TextView to = new TextView(context);
        to.setText(payload.optString("to"));
        layout.addView(to);
        TextView comment = new TextView(context);
        comment.setText(payload.optString("text"));
        comment.setOnClickListener(new WalletClickHandler2(payload, this, actionBar, 0));
        layout.addView(comment);
        TextView pay = new TextView(context);
        pay.setText("Pay");
        pay.setPadding(16, 16, 16, 16);
        pay.setOnClickListener(v -> confirm(context, payload, bot, wallet));
        layout.addView(pay);
        contentView.addView(layout);
    }

    /** A sent transfer opens the wallet (in place of this screen); an error shows over the request. */
    private void onRequestClosed(WalletBalanceState state) {
        if (state.result instanceof TL_wallet.walletTransaction) {
            presentFragment(new WalletActivity(), true);
        } else if (state.result != null) {
            BulletinFactory.showInLayout(String.valueOf(state.result), contentView, actionBar);
        }
    }

    /** The PIN dialog of the request; its button opens a session and sends the transfer in it. */
    private void confirm(Context context, JSONObject payload, TLRPC.User bot, WalletModel wallet) {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        EditText pin = new EditText(context);
        pin.setHint("PIN");
        pin.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        layout.addView(pin);
        LoadingButton button = new LoadingButton(context, "Confirm");
        button.setPadding(16, 16, 16, 16);
        layout.addView(button);
        AlertDialog dialog = new AlertDialog.Builder(context).setTitle("PIN").setView(layout).create();
        WalletBalanceState[] holder = new WalletBalanceState[1];
        WalletBalanceState state = new WalletBalanceState(dialog, () -> onRequestClosed(holder[0]));
        holder[0] = state;
        dialog.setOnCancelListener(d -> state.cancelled = true);
        button.setOnClickListener(v -> {
            // The session must be for the wallet shown when the request was confirmed.
            String address = wallet.getAddress();
            if (state.inProgress || address == null) {
                return;
            }
            state.inProgress = true;
            button.setLoading(true);
            MusicManager.open(wallet, pin.getText().toString(), new WalletBalanceCallback(currentAccount, address, payload, bot,
                    actionBar, () -> pin.setText(""), wallet, state, this, button, wallet.getPublicKey()));
        });
        showDialog(dialog);
    }
}

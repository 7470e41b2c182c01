package org.telegram.ui.Wallet;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.tgnet.TLRPC;
import org.telegram.tgnet.tl.TL_wallet;
import org.telegram.ui.LaunchActivity;
import org.telegram.ui.ActionBar.BaseFragment;
import org.telegram.ui.Components.BulletinFactory;

/**
 * Sets up the wallet card shown on the profile: the card (its diamond icon) and the wallet address it
 * shows, loaded from the own full profile; confirming has the server keep the card and closes the screen.
 */
public class CardSetupActivity extends BaseFragment {

    public TL_wallet.card card;
    public boolean confirmed;
    public final CardEditor editor = new CardEditor();

    @Override
    public View createView(Context context) {
        actionBar.setTitle("Wallet card");
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        ImageView icon = new ImageView(context);
        CardShadowDrawable diamond = new CardShadowDrawable(AndroidUtilities.dp(84), AndroidUtilities.dp(84));
        diamond.revealProgress = 1f;
        icon.setImageDrawable(diamond);
        layout.addView(icon);
        editor.addressField = new EditText(context);
        editor.addressField.setHint("Card address");
        editor.ownAddress = WalletModel.getInstance(currentAccount).getAddress();
        editor.addressField.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                editor.ignoreUpdates = true;
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        layout.addView(editor.addressField);
        // the profile's card, or a fresh one (WalletTask 4), from the own full profile
        TLRPC.TL_users_getFullUser req = new TLRPC.TL_users_getFullUser();
        req.id = new TLRPC.TL_inputUserSelf();
        getConnectionsManager().sendRequest(req, (response, error) -> AndroidUtilities.runOnUIThread(() -> {
            if (response instanceof TLRPC.TL_users_userFull) {
                new WalletTask(4, editor, ((TLRPC.TL_users_userFull) response).full_user).run();
                card = editor.card;
            }
        }));
        layout.addView(button(context, "Cancel", new WalletFragmentClickListener(this, 0)));
        layout.addView(button(context, "Set up card", new WalletFragmentClickListener(this, 1)));
        fragmentView = layout;
        return layout;
    }

    private static TextView button(Context context, String text, View.OnClickListener listener) {
        TextView b = new TextView(context);
        b.setText(text);
        b.setPadding(16, 16, 16, 16);
        b.setOnClickListener(listener);
        return b;
    }

    /**
     * Sends the card with the typed address; once the server keeps it, WalletTask 5 tells the wallet
     * screen under this one and closes this screen. A refusal shows the server's error.
     */
    public static void onConfirmClick(CardSetupActivity fragment) {
        if (fragment.card == null) {
            return;
        }
        fragment.card.address = fragment.editor.addressField.getText().toString().trim();
        TL_wallet.setWalletCard req = new TL_wallet.setWalletCard();
        req.card = fragment.card;
        fragment.getConnectionsManager().sendRequest(req, (response, error) -> {
            if (error != null) {
                BulletinFactory.of(fragment).showError(error.text, false);
                return;
            }
            fragment.confirmed = true;
            LaunchActivity host = LaunchActivity.instance;
            int index = host == null ? -1 : host.fragmentsStack.indexOf(fragment);
            new WalletTask(5, fragment, index > 0 ? host.fragmentsStack.get(index - 1) : null).run();
        });
    }
}

package org.telegram.ui.Wallet;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.tgnet.TLRPC;
import org.telegram.tgnet.tl.TL_wallet;
import org.telegram.ui.LaunchActivity;
import org.telegram.ui.ActionBar.BaseFragment;

/** Sets up the wallet card shown on the profile; confirming keeps the card and closes the screen. */
public class CardSetupActivity extends BaseFragment {

    public TL_wallet.card card;
    public boolean confirmed;
    public final CardEditor editor = new CardEditor();

    @Override
    public View createView(Context context) {
        actionBar.setTitle("Wallet card");
        // the profile's card, or a fresh one (WalletTask 4), from the own full profile
        TLRPC.TL_users_getFullUser req = new TLRPC.TL_users_getFullUser();
        req.id = new TLRPC.TL_inputUserSelf();
        getConnectionsManager().sendRequest(req, (response, error) -> AndroidUtilities.runOnUIThread(() -> {
            if (response instanceof TLRPC.TL_users_userFull) {
                new WalletTask(4, editor, ((TLRPC.TL_users_userFull) response).full_user).run();
                card = editor.card;
            }
        }));
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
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

    /** Keeps the card, then WalletTask 5 tells the wallet screen under this one and closes this screen. */
    public static void onConfirmClick(CardSetupActivity fragment) {
        fragment.confirmed = fragment.card != null;
        LaunchActivity host = LaunchActivity.instance;
        int index = host == null ? -1 : host.fragmentsStack.indexOf(fragment);
        new WalletTask(5, fragment, index > 0 ? host.fragmentsStack.get(index - 1) : null).run();
    }
}

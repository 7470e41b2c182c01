/*
 * Builds a plain column of code field, error line and Use button, then sends the trimmed field
 * text as a gift-code apply request on the account given at construction. Two callbacks share the
 * dialog's state: the error one writes into errorView, and the success one dismisses the dialog
 * and posts a bulletin on the fragment the dialog was opened from.
 */
package giftcodes;

import android.app.Dialog;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.boost.ui.BoostCallback;
import app.callback.RpcResponseHandler;
import app.vrgclient.messenger.beta.R;

import org.telegram.messenger.MessagesController;
import org.telegram.tgnet.ConnectionsManager;
import org.telegram.tgnet.TLRPC;
import org.telegram.ui.ActionBar.BaseFragment;
import org.telegram.ui.Components.BulletinFactory;

/**
 * The dialog for entering or showing a boost gift code. "Use" applies the typed code on the server
 * (RpcResponseHandler kind 16): a refusal is shown in the dialog (WalletTask kind 25), a used code
 * closes it with a notice.
 */
public class BoostCodeDialog extends Dialog {
    public final BaseFragment fragment;
    public final int currentAccount;
    public final Object resourcesProvider;
    /**
     * Read only in show(), so it must be set before show() is called to take effect.
     */
    public boolean cancelable;
    public boolean fullscreen;
    public final EditText codeField;
    public final TextView errorView;

    public BoostCodeDialog(BaseFragment fragment, int currentAccount, Object code, Object giftCode, Object chat,
                           Object resourcesProvider) {
        super(fragment.getParentActivity());
        this.fragment = fragment;
        this.currentAccount = currentAccount;
        this.resourcesProvider = resourcesProvider;
        LinearLayout layout = new LinearLayout(getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        codeField = new EditText(getContext());
        codeField.setHint("Gift code");
        layout.addView(codeField);
        errorView = new TextView(getContext());
        layout.addView(errorView);
        TextView use = new TextView(getContext());
        use.setText("Use");
        use.setPadding(16, 16, 16, 16);
        use.setOnClickListener(v -> apply());
        layout.addView(use);
        setContentView(layout);
    }

    private void apply() {
        // Trimming drops spaces around a pasted code before it becomes the request's slug.
        String slug = codeField.getText().toString().trim();
        TLRPC.TL_payments_applyGiftCode req = new TLRPC.TL_payments_applyGiftCode();
        req.slug = slug;
        BoostCallback refused = new BoostCallback() {
            @Override
            public void run(Object option) {
            }

            @Override
            public void onError(TLRPC.TL_error error) {
                // The server's error text replaces any earlier text and stays until the next
                // error.
                errorView.setText(error.text);
            }
        };
        settings.SuccessListener used = () -> {
            dismiss();
            // The slug captured when Use was pressed becomes the bulletin's second line.
            BulletinFactory.of(fragment).createSimpleBulletin(R.raw.contact_check, "Gift code activated", slug).show();
        };
        ConnectionsManager.getInstance(currentAccount).sendRequest(req,
                new RpcResponseHandler(refused, MessagesController.getInstance(currentAccount), used, 16));
    }

    @Override
    public void show() {
        // Applied on each show rather than in the constructor, so the value current at show time
        // wins.
        setCancelable(cancelable);
        super.show();
    }
}

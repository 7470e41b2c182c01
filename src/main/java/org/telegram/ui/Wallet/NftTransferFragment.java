/*
 * Builds the NFT transfer screen: a label for the NFT, an address field, a numeric password field
 * for the PIN and a Transfer button. send() stores the trimmed target address in toAddress and
 * passes the PIN to a WalletCallbackAdapter. The reply later clears sending and, on success, sets
 * finished. Together the two flags allow at most one transfer in flight and none after a success,
 * and onFragmentDestroy runs any cancel step still pending.
 */
package org.telegram.ui.Wallet;

import android.content.Context;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import buttons.LoadingButton;

import org.telegram.tgnet.tl.TL_wallet;
import org.telegram.ui.ActionBar.BaseFragment;

/**
 * Sends one NFT of the wallet to another address. The PIN entered goes through
 * WalletCallbackAdapter kind 7, which checks it is given and that the wallet is still the owner.
 */
public class NftTransferFragment extends BaseFragment {

    public final WalletModel model;
    public final TL_wallet.nftItem nft;
    /** The wallet address that held the NFT when the screen opened. */
    public final String ownerAddress;
    public boolean finished;
    public boolean sending;
    public Runnable cancelAction;
    public LoadingButton sendButton;
    public EditText addressField;
    public EditText pinField;
    public String toAddress;

    public NftTransferFragment(WalletModel model, TL_wallet.nftItem nft) {
        this.model = model;
        this.nft = nft;
        this.ownerAddress = model.getAddress();
    }

    @Override
    public View createView(Context context) {
        // The title and the label fall back to the NFT address when the item carries no gift.
        actionBar.setTitle(nft.gift != null ? nft.gift.title : nft.address);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        TextView name = new TextView(context);
        name.setText(nft.gift != null ? nft.gift.slug : nft.address);
        layout.addView(name);
        addressField = new EditText(context);
        addressField.setHint("Address");
        layout.addView(addressField);
        pinField = new EditText(context);
        pinField.setHint("PIN");
        pinField.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        layout.addView(pinField);
        addressField.addTextChangedListener(new android.text.TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(android.text.Editable s) {
                // Only an exact trimmed length of 48 moves focus on: pasting 48 characters jumps
                // to the PIN, while 47 or 49 leaves focus in the address field.
                if (s.toString().trim().length() == 48) {
                    pinField.requestFocus();
                }
            }
        });
        // Posted so focus is requested once the layout is attached.
        layout.post(addressField::requestFocus);
        sendButton = new LoadingButton(context, "Transfer");
        sendButton.setOnClickListener(v -> send());
        layout.addView(sendButton);
        fragmentView = layout;
        return layout;
    }

    public void send() {
        // A second tap while a reply is pending, or any tap after a successful transfer, does
        // nothing.
        if (sending || finished) {
            return;
        }
        sending = true;
        sendButton.setLoading(true);
        // Kept on the fragment because NftTransferRequest falls back to fragment.toAddress when it
        // has no address of its own.
        toAddress = addressField.getText().toString().trim();
        new WalletCallbackAdapter(this, model, null).run(pinField.getText().toString());
    }

    @Override
    public void onFragmentDestroy() {
        // Runs and drops any cancel step still set; NftTransferCallback nulls it when a reply
        // arrives, so a finished transfer leaves nothing to cancel here.
        if (cancelAction != null) {
            cancelAction.run();
            cancelAction = null;
        }
        super.onFragmentDestroy();
    }
}

/*
 * Builds and drives the coin-sending screen. createView lays out the address field, the amount
 * field with suggested-amount chips, the comment and PIN fields, a recipient row for a known user
 * and a Send button. It also installs a window-insets listener on the decor view, which
 * onFragmentDestroy removes unless a newer send screen sits above. send() checks the address and
 * amount, then passes them with the comment and PIN to WalletModel.send and wraps the reply so it
 * reaches a WalletTransactionCallback.
 */
package org.telegram.ui.Wallet;

import android.content.Context;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import app.ui.click.ClickDispatcher;

import buttons.LoadingButton;

import org.telegram.ui.ActionBar.BaseFragment;
import org.telegram.ui.Components.BulletinFactory;

/**
 * Send coins: recipient address, amount (TON), comment and PIN. The reply goes to
 * WalletTransactionCallback, which shows the sent transaction.
 */
public class TransferActivity extends BaseFragment {

    public WalletModel model;
    public long recipientId;
    public String recipientName;
    public String recipientAddress;
    public EditText addressField;
    public AmountInputView amountInput;
    public EditText inputField;
    public EditText commentField;
    public EditText pinField;
    public LoadingButton sendButton;
    /** The amount step: the suggested amounts and the amount field they fill. */
    public sa amountStep;
    private WalletInsetsHost container;

    public TransferActivity(Bundle args) {
        super(args);
        // The model is looked up for currentAccount. The Bundle keys user_id, name and address
        // fill in the recipient, and a missing key leaves 0 or null.
        model = WalletModel.getInstance(currentAccount);
        if (args != null) {
            recipientId = args.getLong("user_id");
            recipientName = args.getString("name");
            recipientAddress = args.getString("address");
        }
    }

    public TransferActivity(WalletModel model, long userId, String name, String address) {
        this.model = model;
        recipientId = userId;
        recipientName = name;
        recipientAddress = address;
    }

    @Override
    public View createView(Context context) {
        actionBar.setTitle("Send TON");
        container = new WalletInsetsHost(context);
        // the on-screen keyboard pads the form from below (WalletInsetsListener), so Send stays above it;
        // the window's content root takes the insets, so they are read where they arrive, on the decor view
        getParentActivity().getWindow().getDecorView().setOnApplyWindowInsetsListener((v, insets) -> {
            // On each dispatch the keyboard's bottom inset in pixels goes to a fresh
            // WalletInsetsListener over container. Returning the decor view's own
            // onApplyWindowInsets keeps its default handling.
            new WalletInsetsListener(container).onInsetsChanged(insets.getInsets(android.view.WindowInsets.Type.ime()).bottom, true);
            return v.onApplyWindowInsets(insets);
        });
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        addressField = field(context, layout, "Address", InputType.TYPE_CLASS_TEXT);
        // a user's address comes in through the recipient dialog (recipientRow)
        if (recipientAddress != null && recipientId == 0) {
            addressField.setText(recipientAddress);
        }
        // A user already in the cache gets the recipient row at once. An unknown nonzero id is
        // fetched first, and id 0 (address only) gets no row.
        org.telegram.tgnet.TLRPC.User user = getMessagesController().getUser(recipientId);
        if (user != null) {
            recipientRow(context, layout, user);
        } else if (recipientId != 0) {
            org.telegram.tgnet.TLRPC.TL_users_getFullUser req = new org.telegram.tgnet.TLRPC.TL_users_getFullUser();
            req.id = new org.telegram.tgnet.TLRPC.TL_inputUser();
            req.id.user_id = recipientId;
            // The reply arrives off the UI thread, so the row is added inside runOnUIThread. Users
            // from the reply are stored before the user is read back, and an error or any other
            // reply adds no row.
            getConnectionsManager().sendRequest(req, (response, error) -> org.telegram.messenger.AndroidUtilities.runOnUIThread(() -> {
                if (response instanceof org.telegram.tgnet.TLRPC.TL_users_userFull) {
                    getMessagesController().putUsers(((org.telegram.tgnet.TLRPC.TL_users_userFull) response).users, false);
                    org.telegram.tgnet.TLRPC.User loaded = getMessagesController().getUser(recipientId);
                    if (loaded != null) {
                        recipientRow(context, layout, loaded);
                    }
                }
            }));
        }
        amountInput = new AmountInputView(context);
        amountInput.setHintAmount("0.1");
        inputField = amountInput.editText;
        layout.addView(amountInput);
        // This must come after inputField is assigned, because it stores that field. Its focus
        // step reads commentField only when a chip is tapped, and the next line has set it by
        // then.
        suggestedAmounts(context, layout);
        commentField = field(context, layout, "Comment", InputType.TYPE_CLASS_TEXT);
        pinField = field(context, layout, "PIN", InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        sendButton = new LoadingButton(context, "Send");
        sendButton.setOnClickListener(v -> send());
        layout.addView(sendButton);
        container.addView(layout);
        if (arguments != null) {
            // The amount is read with get, so a value of any type is shown through String.valueOf;
            // a long 5 becomes "5". A missing amount empties the field and a missing comment
            // becomes empty text.
            Object amount = arguments.get("amount");
            inputField.setText(amount == null ? "" : String.valueOf(amount));
            commentField.setText(arguments.getString("comment", ""));
        }
        // Focus goes to the address if it is empty, else to the amount if that is empty, else to
        // the PIN; the comment is never chosen. With a prefilled address and no amount, focus
        // lands on the amount.
        EditText firstEmpty = addressField.length() == 0 ? addressField : inputField.length() == 0 ? inputField
                : pinField;
        container.post(firstEmpty::requestFocus);
        fragmentView = container;
        return container;
    }

    /** The recipient row opens the recipient dialog (WalletClickListener kind 2); tapping the address there fills the address field. */
    private void recipientRow(Context context, LinearLayout layout, org.telegram.tgnet.TLRPC.User user) {
        // A user with no recipientAddress gets no row.
        if (TextUtils.isEmpty(recipientAddress)) {
            return;
        }
        android.widget.TextView recipient = new android.widget.TextView(context);
        recipient.setText("To: " + org.telegram.messenger.UserObject.getUserName(user));
        recipient.setPadding(16, 16, 16, 16);
        recipient.setOnClickListener(v -> {
            WalletSendSheet sheet = new WalletSendSheet(context, user, recipientAddress, getResourceProvider());
            // The sheet starts with the known address. The second runnable later copies
            // sheet.pendingAddress into the address field and moves focus to the amount.
            sheet.pendingAddress = recipientAddress;
            new WalletClickListener(sheet, getResourceProvider(), () -> { }, (Runnable) () -> {
                addressField.setText(sheet.pendingAddress);
                inputField.requestFocus();
            }, 2).onClick(v);
        });
        // Index 0 puts the row above every field, even when it is added after the user fetch
        // returns.
        layout.addView(recipient, 0);
    }

    /**
     * The suggested amounts under the amount field: a tap puts that amount in the field and moves
     * on to the comment (ClickDispatcher kind 26).
     */
    private void suggestedAmounts(Context context, LinearLayout layout) {
        // amountStep gets the amount field, a runnable that focuses the comment field, and the
        // chip views. Each chip's ClickDispatcher carries its index into amounts, so index 1
        // stands for "1".
        amountStep = new sa();
        amountStep.a = inputField;
        amountStep.p = () -> commentField.requestFocus();
        String[] amounts = {"0.5", "1", "5"};
        amountStep.O = new android.widget.TextView[amounts.length];
        LinearLayout chips = new LinearLayout(context);
        for (int i = 0; i < amounts.length; i++) {
            android.widget.TextView chip = new android.widget.TextView(context);
            chip.setText(amounts[i]);
            chip.setPadding(24, 12, 24, 12);
            chip.setOnClickListener(new ClickDispatcher(amountStep, i, 26));
            amountStep.O[i] = chip;
            chips.addView(chip);
        }
        layout.addView(chips);
    }

    /**
     * Each call appends to layout, so the call order fixes the order of the fields.
     */
    private static EditText field(Context context, LinearLayout layout, String hint, int type) {
        EditText e = new EditText(context);
        e.setHint(hint);
        e.setInputType(type);
        layout.addView(e);
        return e;
    }

    public void send() {
        // A second tap while a send is in flight is ignored; the loading state is set just before
        // the request goes out.
        if (sendButton.loading) {
            return;
        }
        recipientAddress = addressField.getText().toString().trim();
        long amount = WalletModel.parseAmount(inputField.getText().toString());
        // When both values are invalid, the address error is the one shown. Nothing is sent and
        // the button is not put into loading.
        if (TextUtils.isEmpty(recipientAddress) || amount <= 0) {
            BulletinFactory.of(this).showError(TextUtils.isEmpty(recipientAddress) ? "ADDRESS_INVALID" : "AMOUNT_INVALID", false);
            return;
        }
        String comment = commentField.getText().toString();
        long now = System.currentTimeMillis();
        Track peer = new Track(recipientId, recipientName, recipientAddress);
        sendButton.setLoading(true);
        // the reply comes back through WalletCallbackAdapter kind 6 and goes on to WalletTransactionCallback
        WalletTransactionCallback callback = new WalletTransactionCallback(this, comment, false, peer, now);
        WalletTransferRequest request = new WalletTransferRequest(recipientAddress, amount, comment);
        model.send(recipientAddress, amount, comment, pinField.getText().toString(), new org.telegram.messenger.ResultCallback() {
            @Override
            public void onResult(Object result, Object error) {
                // The reply is wrapped as a WalletTransferResponse; the adapter's first argument
                // unpacks its transaction and error text again for the callback.
                new WalletCallbackAdapter(response -> callback.onResult(((WalletTransferResponse) response).transaction,
                        ((WalletTransferResponse) response).error), model, request, TransferActivity.this)
                        .run(new WalletTransferResponse((org.telegram.tgnet.tl.TL_wallet.walletTransaction) result, (String) error));
            }
        });
    }

    /** A send's reply (WalletCallbackAdapter kind 6): handed to done. */
    public static void onTransferResponse(TransferActivity activity, org.telegram.messenger.Callback done, WalletTransferRequest request,
            WalletTransferResponse response) {
        done.run(response);
    }

    @Override
    public void onFragmentDestroy() {
        super.onFragmentDestroy();
        // A send screen opened over this one ("Send again") has set its own listener since; that
        // one stays.
        boolean newerSend = false;
        if (parentActivity != null) {
            java.util.ArrayList<BaseFragment> stack = parentActivity.fragmentsStack;
            // Only the fragments above this one are scanned. With the stack [list, this,
            // TransferActivity], the loop starts at index 2 and finds a newer send screen, so the
            // listener is kept. If this fragment is no longer in the stack, indexOf gives -1 and
            // the whole stack is scanned.
            for (int i = stack.indexOf(this) + 1; i < stack.size(); i++) {
                newerSend |= stack.get(i) instanceof TransferActivity;
            }
        }
        if (!newerSend && getParentActivity() != null) {
            getParentActivity().getWindow().getDecorView().setOnApplyWindowInsetsListener(null);
        }
    }

    public FrameLayout getSheetContainer() {
        return container;
    }

    public org.telegram.tgnet.ConnectionsManager getConnectionsManager() {
        return org.telegram.tgnet.ConnectionsManager.getInstance(currentAccount);
    }
}

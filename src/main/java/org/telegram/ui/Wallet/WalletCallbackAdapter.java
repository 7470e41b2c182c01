/*
 * Single Callback class whose run method handles the results of many unrelated wallet and TON
 * Connect requests, chosen by kind. The three Object fields carry the context each handler needs
 * and are cast to concrete types when the response arrives. The response type also depends on
 * kind. The two extra constructors fix kinds 7 and 6 and place their arguments into the fields in
 * their own order, which run relies on.
 */
package org.telegram.ui.Wallet;

import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import buttons.LoadingButton;
import callbacks.ResultListener;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.Callback;
import org.telegram.messenger.Callback2;
import org.telegram.messenger.LocaleController;
import org.telegram.tgnet.TLRPC;
import org.telegram.tgnet.tl.TL_wallet;
import org.telegram.ui.ActionBar.u6_2;
import org.telegram.ui.Cells.UserCell;
import org.telegram.ui.Components.BulletinFactory;

// Each kind is a different result handler sharing this class.
public final class WalletCallbackAdapter implements Callback {

    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;

    public WalletCallbackAdapter(Object first, Object second, Object third, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    public WalletCallbackAdapter(NftTransferFragment binder, WalletModel model, TLRPC.User user) {
        kind = 7;
        this.second = binder; this.first = model; this.third = user;
    }

    public WalletCallbackAdapter(Callback callback, WalletModel model, WalletTransferRequest holder, TransferActivity view) {
        kind = 6;
        this.first = view; this.second = callback; this.third = holder;
    }

    @Override
    public final void run(Object response) {
        switch (kind) {
            case 0:
                WalletModel model2 = (WalletModel) first;
                Callback2 resultCallback = (Callback2) second;
                String publicKey = (String) third;
                byte[] address = (byte[]) response;
                // The getClass() call only makes a null model fail with a NullPointerException
                // before the response is used.
                model2.getClass();
                if (address == null) {
                    resultCallback.run(null, null);
                    return;
                } else {
                    // The string from the third field is stored as the address and the response
                    // bytes as public_key. The entry is cached in userAddresses under that string
                    // before the callback receives it.
                    TL_wallet.walletUserAddress walletuseraddress = new TL_wallet.walletUserAddress();
                    walletuseraddress.user_id = 0L;
                    walletuseraddress.address = publicKey;
                    walletuseraddress.public_key = address;
                    model2.userAddresses.put(publicKey, walletuseraddress);
                    resultCallback.run(walletuseraddress, null);
                    return;
                }
            case 1:
                TonConnectManager model3 = (TonConnectManager) first;
                TonConnectRequest component = (TonConnectRequest) second;
                ResultListener listener = (ResultListener) third;
                String s = (String) response;
                model3.getClass();
                // Confirmed only when the request was not rejected, has not expired, is still
                // active and the response string is null. Any non-null response is passed to the
                // listener as the second argument.
                component.confirmed = !(component.rejected || model3.isExpired(component) || !model3.isActive(component) || s != null);
                listener.onResult(null, s);
                return;
            case 2:
                TonConnectManager model4 = (TonConnectManager) first;
                TonConnectRequest component2 = (TonConnectRequest) second;
                Callback contact = (Callback) third;
                String s2 = (String) response;
                model4.getClass();
                component2.processing = false;
                // The manager's active request is released only if it is still this request and no
                // result was recorded.
                if (component2.result == null && model4.activeRequest == component2) {
                    model4.activeRequest = null;
                }
                contact.run(s2);
                return;
            case 3:
                TonConnectManager model5 = (TonConnectManager) first;
                TL_wallet.tonConnectSession session = (TL_wallet.tonConnectSession) second;
                TonConnectCallback tonConnectView = (TonConnectCallback) third;
                String returnStrArgs = (String) response;
                model5.getClass();
                // Further handling is posted to the UI thread as a TonConnectTask carrying the
                // manager, session, response string and view.
                AndroidUtilities.runOnUIThread(
                        new TonConnectTask(model5, session, returnStrArgs, tonConnectView, 6));
                return;
            case 4:
                TL_wallet.walletTransaction orig = (TL_wallet.walletTransaction) first;
                TransactionListener callback4 = (TransactionListener) second;
                TL_wallet.walletTransaction[] tx = (TL_wallet.walletTransaction[]) third;
                TL_wallet.walletTransaction result = (TL_wallet.walletTransaction) response;
                if (result != null) {
                    // The fetched transaction takes incoming and peer from the original, is stored
                    // in tx[0] and is reported. A null result is dropped without a callback.
                    result.incoming = orig.incoming;
                    result.peer = orig.peer;
                    tx[0] = result;
                    callback4.run(result);
                    return;
                }
                return;
            case 5: {
                LoadingButton button = (LoadingButton) this.first;
                WalletSheet[] sheets = (WalletSheet[]) this.second;
                u6_2 resourcesProvider = (u6_2) third;
                String message = (String) response;
                button.setLoading(false);
                // A non-empty message is shown as an error bulletin in the first sheet's
                // container, and a null or empty one dismisses the sheet. The default branch
                // differs: there an empty string shows an error.
                if (!TextUtils.isEmpty(message)) {
                    FrameLayout layout = sheets[0].containerView;
                    new BulletinFactory(layout, resourcesProvider).showError(message, false);
                    return;
                } else {
                    sheets[0].dismiss();
                    return;
                }
            }
            case 6:
                TransferActivity.onTransferResponse((TransferActivity) first, (Callback) second, (WalletTransferRequest) third, (WalletTransferResponse) response);
                return;
            case 7: {
                NftTransferFragment sell = (NftTransferFragment) this.second;
                WalletModel model = (WalletModel) first;
                TLRPC.User user = (TLRPC.User) third;
                String pin = (String) response;
                if (!sell.finished) {
                    // The transfer goes ahead only with a non-empty PIN and when the NFT owner
                    // address still matches the model's current address. The request is kept as
                    // cancelAction so the fragment can cancel it.
                    if (!TextUtils.isEmpty(pin) && WalletModel.addressesEqual(sell.ownerAddress, model.getAddress())) {
                        TL_wallet.nftItem nft = sell.nft;
                        NftTransferCallback task = new NftTransferCallback(sell, model, user, pin);
                        NftTransferRequest request = new NftTransferRequest(model, pin, nft, null, task);
                        model.runRequest(request);
                        sell.cancelAction = new RequestCancelAction(request, 1);
                    } else {
                        sell.sending = false;
                        sell.sendButton.setLoading(false);
                        // An empty PIN shows a localized error, while an address mismatch shows
                        // the literal WALLET_CHANGED.
                        BulletinFactory.of(sell).showError(TextUtils.isEmpty(pin) ? LocaleController.getString(2131743039, null) : "WALLET_CHANGED", false);
                    }
                }
                return;
            }
            case 8:
                ((UserCell) (View) response).setData((TLRPC.User) first, null, (CharSequence) second, (CharSequence) third, false, false);
                return;
            default: {
                LoadingButton button6 = (LoadingButton) this.first;
                WalletSheet popup = (WalletSheet) this.second;
                u6_2 actionBar3 = (u6_2) this.third;
                String message2 = (String) response;
                button6.setLoading(false);
                if (message2 == null) {
                    popup.dismiss();
                    return;
                } else {
                    BulletinFactory.showErrorIn(message2, popup.containerView, actionBar3);
                    return;
                }
            }
        }
    }
}

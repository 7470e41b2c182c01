/*
 * Builds a column of balance, catalogue, status and pay button, and at once sends two requests:
 * the stars status fills the balance and the gift list fills the catalogue. A catalogue tap goes
 * through CallbackDispatcher 8 with the status view and selector; the selector's listener then
 * runs requestForm. The form reply goes through CallbackDispatcher 9 into forms, whose listener
 * runs showForm, which enables payment for the form under the current key. pay sends that form
 * and, on success, hands the user to CallbackDispatcher 3.
 */
package app.callbacks2;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.MessagesController;
import org.telegram.tgnet.ConnectionsManager;
import org.telegram.tgnet.TLRPC;
import org.telegram.tgnet.tl.TL_stars;

import app.giftdata.GiftRequestKey;
import app.ui.emoji.GiftEntryState;
import app.ui.emoji.GiftSelector;
import app.ui.emoji.GiftSessionManager;
import app.ui.emoji.GiftStatusView;

/**
 * The gift sheet of a user's profile: the stars balance, the server's catalogue of star gifts,
 * the picked gift, and a button paying the gift's Stars payment form.
 */
public class GiftShopSheet extends GiftSheet {
    /**
     * Holds the picked gift; requestForm reads selector.selected, so it must be set before the
     * selector's listeners fire.
     */
    public final GiftSelector selector = new GiftSelector();
    public final GiftStatusView statusView;
    /** The payment forms asked for, one per picked gift. */
    public final GiftSessionManager forms = new GiftSessionManager();
    public final TextView balanceView;
    public final TextView payButton;
    /** The catalogue rows, filled once the server answered. */
    public final LinearLayout catalogue;

    public GiftShopSheet(Context context, int currentAccount, long userId) {
        super(context, currentAccount, userId);
        LinearLayout column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        balanceView = row(context, "");
        column.addView(balanceView);
        catalogue = new LinearLayout(context);
        catalogue.setOrientation(LinearLayout.VERTICAL);
        column.addView(catalogue);
        statusView = new GiftStatusView(context, selector);
        column.addView(statusView);
        payButton = row(context, "Pay");
        payButton.setEnabled(false);
        payButton.setOnClickListener(v -> pay());
        column.addView(payButton);
        setCustomView(column);
        // Wiring the two listeners makes a pick lead to a form request and a stored form lead to
        // the pay button's price.
        selector.listeners.add(this::requestForm);
        forms.listeners.add(this::showForm);

        ConnectionsManager connections = ConnectionsManager.getInstance(currentAccount);
        TL_stars.getStarsStatus status = new TL_stars.getStarsStatus();
        status.peer = new TLRPC.TL_inputPeerSelf();
        // Only a starsStatus reply sets the balance; an error leaves the row empty.
        connections.sendRequest(status, (response, error) -> {
            if (response instanceof TL_stars.TL_payments_starsStatus) {
                balanceView.setText("Balance: \u2605" + ((TL_stars.TL_payments_starsStatus) response).balance);
            }
        });
        // Catalogue rows are added only on a starGifts reply; any other response or error leaves
        // the catalogue empty.
        connections.sendRequest(new TL_stars.getStarGifts(), (response, error) -> {
            if (!(response instanceof TL_stars.TL_payments_starGifts)) {
                return;
            }
            for (TL_stars.StarGift gift : ((TL_stars.TL_payments_starGifts) response).gifts) {
                TextView item = row(context, gift.title + " \u00b7 \u2605" + gift.stars);
                // The row's gift is captured per loop entry, so each tap passes its own gift to
                // the dispatcher.
                item.setOnClickListener(v -> new CallbackDispatcher(8, statusView, selector).a(gift));
                catalogue.addView(item);
            }
        });
    }

    /**
     * Builds the invoice naming the user as recipient and the gift by id; both the form request
     * and the payment use it, so they name the same gift.
     */
    private TLRPC.TL_inputInvoiceStarGift invoice(long giftId) {
        TLRPC.TL_inputInvoiceStarGift invoice = new TLRPC.TL_inputInvoiceStarGift();
        invoice.peer = MessagesController.getInstance(currentAccount).getInputPeer(userId);
        invoice.gift_id = giftId;
        return invoice;
    }

    /** Asks for the payment form of the picked gift; a reply for an earlier pick does not end this one's progress. */
    private void requestForm() {
        // The key pairs gift and user, so picking gift 7 then gift 9 gives two distinct keys, and
        // only the last one becomes currentKey.
        GiftRequestKey key = new GiftRequestKey(selector.selected.id, userId);
        forms.currentKey = key;
        forms.pendingKeys.add(key);
        // The button stays disabled until showForm finds a form for the current key.
        payButton.setEnabled(false);
        payButton.setText("Loading\u2026");
        // The progress callback restores the plain label; the price is set by showForm.
        forms.progress = success -> payButton.setText("Pay");
        TLRPC.TL_payments_getPaymentForm req = new TLRPC.TL_payments_getPaymentForm();
        req.invoice = invoice(key.giftId);
        ConnectionsManager.getInstance(currentAccount).sendRequest(req, (response, error) -> {
            if (error != null) {
                statusView.setText(error.text);
            }
            // An error or any other reply type is passed on as null, under the key of the pick
            // that made the request, not whatever key is current by then.
            new CallbackDispatcher(9, forms, key).a(response instanceof TLRPC.TL_payments_paymentFormStarGift ? response : null);
        });
    }

    private void showForm() {
        // Looks up by currentKey, so a form that arrives for an earlier pick leaves the button as
        // it is.
        GiftEntryState entry = forms.forms.get(forms.currentKey);
        if (entry != null) {
            payButton.setText("Pay \u2605" + entry.form.stars);
            payButton.setEnabled(true);
        }
    }

    /** Pays the current form from the stars balance; the server's error shows under the gift. */
    private void pay() {
        // Uses the form under the current key; the button that calls this is enabled only after
        // showForm found one, or after a failed payment.
        GiftEntryState entry = forms.forms.get(forms.currentKey);
        TLRPC.TL_payments_sendStarsForm req = new TLRPC.TL_payments_sendStarsForm();
        req.form_id = entry.form.form_id;
        req.invoice = invoice(entry.key.giftId);
        payButton.setEnabled(false);
        ConnectionsManager.getInstance(currentAccount).sendRequest(req, (response, error) -> {
            // Any reply other than a payment result, including a null one, counts as failure.
            if (response instanceof TLRPC.TL_payments_paymentResult) {
                new CallbackDispatcher(3, this, MessagesController.getInstance(currentAccount).getUser(userId)).a(null);
            } else {
                statusView.setText(error != null ? error.text : null);
                // Re-enabling lets the user retry with the same form.
                payButton.setEnabled(true);
            }
        });
    }

    /**
     * Builds a padded, vertically centred text row for every line in the sheet, including the pay
     * button.
     */
    private static TextView row(Context context, String text) {
        TextView row = new TextView(context);
        row.setText(text);
        row.setGravity(Gravity.CENTER_VERTICAL);
        row.setPadding(AndroidUtilities.dp(16), AndroidUtilities.dp(12), AndroidUtilities.dp(16), AndroidUtilities.dp(12));
        return row;
    }
}

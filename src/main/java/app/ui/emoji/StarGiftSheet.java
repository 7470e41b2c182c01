/*
 * Builds its rows on top of GiftDialog's content: the title at index 0, Share at 1 and a container
 * for owner actions at 2, then calls switchMode(0) to fill them. switchMode rebuilds the title and
 * owner rows from giftInfo whenever it is called with mode 0, so any code that changes giftInfo
 * redraws through it. Resale goes askResellPrice, then resell, then an updateStarGiftPrice request
 * handled by RpcResponseHandler 21, and the outcome comes back through the ResaleHandler methods
 * as alerts. Upgrade sends upgradeStarGift, applies the returned updates, finds the new
 * unique-gift message and fetches it with RpcResponseHandler 20. Every alert goes through notice.
 */
package app.ui.emoji;

import android.content.Context;
import android.text.InputType;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.MessageObject;
import org.telegram.messenger.MessagesController;
import org.telegram.messenger.UserConfig;
import org.telegram.tgnet.ConnectionsManager;
import org.telegram.tgnet.TLRPC;
import org.telegram.tgnet.tl.TL_stars;
import org.telegram.ui.ActionBar.AlertDialog;
import org.telegram.ui.ActionBar.OnDialogButtonClickListener;
import org.telegram.ui.ActionBar.u6_2;
import org.telegram.ui.LaunchActivity;

import app.boost.ui.GiftEntry;
import app.callback.RpcResponseHandler;
import app.callbacks2.CallbackDispatcher;
import app.common.TextRow;
import market.ResaleHandler;

/**
 * The sheet of one star gift: the gift, and the message it came in (null when opened without one).
 * It shows the gift's title and a "Share" row that opens the share sheet for the gift. On a gift of
 * the own profile (ownGift) it also offers "Resell" and "Deposit" for a unique gift, and "Upgrade" and
 * "Preview upgrade" for one not yet upgraded. It hears how a resale went and tells it in an alert.
 */
public class StarGiftSheet extends GiftDialog implements ResaleHandler {
    /**
     * Its action is reused and edited in place by upgrade, and showUpgraded replaces it with the
     * upgrade message.
     */
    public MessageObject giftMessage;
    /** Whether the gift is saved on the own profile, so that it may be resold, upgraded or deposited. */
    public boolean ownGift;
    private final TextView title;
    private final LinearLayout ownerRows;
    /**
     * The last price sent to the server, kept so onResold can name it.
     */
    private long resellStars;

    public StarGiftSheet(Context context, int account, TL_stars.StarGift gift, MessageObject giftMessage, u6_2 resourcesProvider) {
        super(context, account, resourcesProvider, new TextRow[]{new TextRow(context), new TextRow(context), new TextRow(context)});
        // Set before any row is built, since switchMode reads the gift through getStarGift.
        this.giftInfo = gift;
        this.giftMessage = giftMessage;
        title = row(context, gift != null ? gift.title : "");
        content.addView(title, 0);
        TextView share = row(context, "Share");
        // The share sheet takes the title's text at tap time, so it follows a title changed by
        // later switchMode calls.
        share.setOnClickListener(v -> new ForwardChatSheet(this, context, title.getText().toString(), null, LaunchActivity.getLastFragment()).show());
        content.addView(share, 1);
        ownerRows = new LinearLayout(context);
        ownerRows.setOrientation(LinearLayout.VERTICAL);
        content.addView(ownerRows, 2);
        // The first fill is not animated; the title already shows the gift name, and this adds the
        // owner rows.
        switchMode(0, false, null);
    }

    private static TextView row(Context context, String text) {
        TextView row = new TextView(context);
        row.setText(text);
        row.setGravity(Gravity.CENTER_VERTICAL);
        row.setPadding(AndroidUtilities.dp(16), AndroidUtilities.dp(12), AndroidUtilities.dp(16), AndroidUtilities.dp(12));
        return row;
    }

    public TL_stars.StarGift getGift() {
        return getStarGift();
    }

    /** Shows the gift now in giftInfo, with the rows its owner may use. */
    @Override
    public void switchMode(int mode, boolean animated, Runnable after) {
        super.switchMode(mode, animated, after);
        // Only mode 0 rebuilds; the null check covers a switchMode call made before the
        // constructor has created ownerRows.
        if (mode != 0 || ownerRows == null) {
            return;
        }
        TL_stars.StarGift gift = getStarGift();
        title.setText(gift != null ? gift.title : "");
        // Rows are cleared first so repeated calls do not stack duplicate buttons.
        ownerRows.removeAllViews();
        // Viewers other than the owner, or a sheet with no gift, get only the title and Share.
        if (!ownGift || gift == null) {
            return;
        }
        Context context = getContext();
        // A unique gift can be resold or deposited; any other gift can be upgraded or have its
        // upgrade previewed.
        if (gift instanceof TL_stars.TL_starGiftUnique) {
            TextView resell = row(context, "Resell");
            resell.setOnClickListener(v -> askResellPrice());
            ownerRows.addView(resell);
            TextView deposit = row(context, "Deposit");
            // The gift id and current giftInfo are wrapped as a one-element GiftEntry array for
            // CallbackDispatcher 5.
            deposit.setOnClickListener(v -> new CallbackDispatcher(5, this, new GiftEntry[]{new GiftEntry(gift.id, giftInfo)}).a(-97L));
            ownerRows.addView(deposit);
        } else {
            TextView upgrade = row(context, "Upgrade");
            upgrade.setOnClickListener(v -> upgrade());
            ownerRows.addView(upgrade);
            TextView preview = row(context, "Preview upgrade");
            preview.setOnClickListener(v -> {
                TL_stars.getStarGiftUpgradePreview req = new TL_stars.getStarGiftUpgradePreview();
                req.gift_id = gift.id;
                // A response that is not an upgrade preview, including an error, reaches
                // CallbackDispatcher 7 as null, together with the gift's slug.
                ConnectionsManager.getInstance(currentAccount).sendRequest(req, (response, error) ->
                        new CallbackDispatcher(7, this, gift.slug).a(response instanceof TL_stars.starGiftUpgradePreview ? response : null));
            });
            ownerRows.addView(preview);
        }
    }

    /** Asks for the price in stars and puts the unique gift on resale (RpcResponseHandler 21). */
    private void askResellPrice() {
        EditText price = new EditText(getContext());
        price.setInputType(InputType.TYPE_CLASS_NUMBER);
        price.setHint("Price in stars");
        new AlertDialog.Builder(getContext(), resourcesProvider).setTitle("Resell").setView(price)
                .setPositiveButton("Put on sale", new OnDialogButtonClickListener() {
                    @Override
                    public void onClick(AlertDialog alert, int which) {
                        String text = price.getText().toString().trim();
                        // A blank field does nothing. A number too large for a long, such as 20
                        // digits, fails to parse and is also ignored.
                        if (!text.isEmpty()) {
                            long stars;
                            try {
                                stars = Long.parseLong(text);
                            } catch (NumberFormatException e) {
                                return;
                            }
                            resell(stars);
                        }
                    }
                })
                .setNegativeButton("Cancel", null).show();
    }

    private void resell(long stars) {
        // Stored before sending, so onResold reports the price of this request.
        resellStars = stars;
        TL_stars.TL_inputSavedStarGiftSlug ref = new TL_stars.TL_inputSavedStarGiftSlug();
        // The gift is named by slug; resell is only reached from the unique-gift branch, which the
        // cast below relies on.
        ref.slug = getStarGift().slug;
        TL_stars.updateStarGiftPrice req = new TL_stars.updateStarGiftPrice();
        req.stargift = ref;
        req.resell_amount = stars;
        ConnectionsManager.getInstance(currentAccount).sendRequest(req,
                new RpcResponseHandler(this, this, (TL_stars.TL_starGiftUnique) getStarGift(), 21));
    }

    /**
     * Upgrades the saved gift; the server answers with the service message of the upgrade, whose id
     * becomes the gift action's upgrade_msg_id, and that message is then looked up (RpcResponseHandler 20).
     */
    private void upgrade() {
        long selfId = UserConfig.getInstance(currentAccount).getClientUserId();
        TL_stars.TL_inputSavedStarGiftChat ref = new TL_stars.TL_inputSavedStarGiftChat();
        ref.peer = MessagesController.getInstance(currentAccount).getInputPeer(selfId);
        // A saved gift is named by its saved_id; otherwise the gift's own id is used instead.
        ref.saved_id = giftInfo instanceof TL_stars.SavedStarGift ? ((TL_stars.SavedStarGift) giftInfo).saved_id : getStarGift().id;
        TL_stars.upgradeStarGift req = new TL_stars.upgradeStarGift();
        req.stargift = ref;
        ConnectionsManager.getInstance(currentAccount).sendRequest(req, (response, error) -> {
            // An error, or any reply that is not Updates, is shown as its text, or as an empty
            // alert when there is no error.
            if (!(response instanceof TLRPC.Updates)) {
                notice(error != null ? error.text : "");
                return;
            }
            // Updates are applied before the lookup so the local store holds the new message.
            MessagesController.getInstance(currentAccount).processUpdates((TLRPC.Updates) response, false);
            // The gift message's own star gift action is reused when there is one; otherwise a
            // new, empty action is used.
            TLRPC.TL_messageActionStarGift action = giftMessage != null && giftMessage.k.action instanceof TLRPC.TL_messageActionStarGift
                    ? (TLRPC.TL_messageActionStarGift) giftMessage.k.action : new TLRPC.TL_messageActionStarGift();
            action.gift = getStarGift();
            // Each new message with a unique-gift action overwrites upgrade_msg_id, so the last
            // one wins; with none, the id stays as it was.
            for (TLRPC.Update update : ((TLRPC.Updates) response).updates) {
                if (update instanceof TLRPC.TL_updateNewMessage
                        && ((TLRPC.TL_updateNewMessage) update).message.action instanceof TLRPC.TL_messageActionStarGiftUnique) {
                    action.upgrade_msg_id = ((TLRPC.TL_updateNewMessage) update).message.id;
                }
            }
            TLRPC.TL_messages_getMessages get = new TLRPC.TL_messages_getMessages();
            get.id.add(action.upgrade_msg_id);
            ConnectionsManager.getInstance(currentAccount).sendRequest(get, new RpcResponseHandler(this, action, LaunchActivity.getLastFragment(), 20));
        });
    }

    /** Shows the unique gift the upgrade message carries (SheetTask 17). */
    public void showUpgraded(MessageObject message) {
        giftMessage = message;
        // Only a unique-gift action replaces giftInfo; otherwise the message changes and the gift
        // shown stays the same.
        if (message.k.action instanceof TLRPC.TL_messageActionStarGiftUnique) {
            giftInfo = ((TLRPC.TL_messageActionStarGiftUnique) message.k.action).gift;
        }
        switchMode(0, true, null);
    }

    private void notice(String text) {
        new AlertDialog.Builder(getContext(), resourcesProvider).setMessage(text).setPositiveButton("OK", null).show();
    }

    @Override
    public void onResold(TL_stars.TL_starGiftUnique gift) {
        notice(gift.title + " is on sale for " + resellStars + " stars");
    }

    @Override
    public void onTooEarly(long waitSeconds) {
        // Integer division drops minutes: 90000 seconds reads "1 d 1 h", and 3599 seconds reads "0
        // d 0 h".
        notice("Resale opens in " + waitSeconds / 86400 + " d " + waitSeconds % 86400 / 3600 + " h");
    }

    @Override
    public void onError(TLRPC.TL_error error) {
        notice(error.text);
    }
}

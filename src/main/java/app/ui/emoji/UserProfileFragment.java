/*
 * Extends the profile screen with a gift area built in createView. For other users it adds a "Send
 * a gift" row. It lists the saved gifts loaded from the server, and a second request loads the
 * gift collections. The gift rows are rebuilt by a StarGiftsList listener each time update() runs,
 * so entries added later redraw the whole list. A tap on a row calls openGift, which fetches the
 * saved gifts again and hands the matching one, with a progress alert, to a CallbackDispatcher.
 */
package app.ui.emoji;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.tgnet.tl.TL_stars;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.ProfileActivity;

import app.callbacks2.GiftShopSheet;

/**
 * The profile of a user ("user_id", "my_profile") opened from a picker sheet. It lists the gifts the
 * user saved on the profile (from the server); a tap opens the gift's sheet. Another user's profile
 * also offers "Send a gift".
 */
public class UserProfileFragment extends ProfileActivity {
    public final PickerSheet sheet;
    public final boolean openInline;
    /** The gift rows, filled once the server answered. */
    public LinearLayout giftsList;

    public UserProfileFragment(PickerSheet sheet, Bundle args, boolean openInline) {
        super(args, null);
        this.sheet = sheet;
        this.openInline = openInline;
    }

    @Override
    public View createView(Context context) {
        // Relies on the superclass returning a FrameLayout, or the cast throws; giftsList is added
        // over its content.
        FrameLayout root = (FrameLayout) super.createView(context);
        giftsList = new LinearLayout(context);
        giftsList.setOrientation(LinearLayout.VERTICAL);
        root.addView(giftsList);
        // The send row appears only when a() is positive and differs from the signed-in client's
        // user id, so the own profile never has it.
        if (a() > 0 && a() != getUserConfig().getClientUserId()) {
            TextView sendGift = new TextView(context);
            sendGift.setText("Send a gift");
            sendGift.setTextColor(Theme.x0(null, Theme.G6, false));
            sendGift.setPadding(AndroidUtilities.dp(16), AndroidUtilities.dp(12), AndroidUtilities.dp(16), AndroidUtilities.dp(12));
            sendGift.setOnClickListener(v -> new GiftShopSheet(context, currentAccount, a()).show());
            giftsList.addView(sendGift);
        }
        // A separate container lets the listener clear and refill the gift rows without removing
        // the send row or the collections page.
        LinearLayout giftRows = new LinearLayout(context);
        giftRows.setOrientation(LinearLayout.VERTICAL);
        giftsList.addView(giftRows);
        StarGiftsList shown = new StarGiftsList();
        // Clears every row before adding one per saved gift, so repeated updates never duplicate
        // rows: two updates over 3 gifts leave 3 rows, not 6.
        shown.listener = () -> {
            giftRows.removeAllViews();
            for (TL_stars.SavedStarGift saved : shown.gifts) {
                TextView row = new TextView(context);
                row.setText(saved.gift.title);
                row.setTextColor(Theme.x0(null, Theme.G6, false));
                row.setGravity(Gravity.CENTER_VERTICAL);
                row.setPadding(AndroidUtilities.dp(16), AndroidUtilities.dp(12), AndroidUtilities.dp(16), AndroidUtilities.dp(12));
                // saved is captured per loop pass, so each row opens its own gift.
                row.setOnClickListener(v -> openGift(context, saved));
                giftRows.addView(row);
            }
        };
        TL_stars.getSavedStarGifts req = new TL_stars.getSavedStarGifts();
        req.peer = getMessagesController().getInputPeer(a());
        getConnectionsManager().sendRequest(req, (response, error) -> {
            // An error or any other response type is dropped, and the list stays empty.
            if (!(response instanceof TL_stars.TL_payments_savedStarGifts)) {
                return;
            }
            shown.gifts.addAll(((TL_stars.TL_payments_savedStarGifts) response).gifts);
            shown.update();
            // Only on the client's own profile are the slug lookups sent. Each slug gets its own
            // request, and a failed or other-type answer is skipped.
            if (a() != getUserConfig().getClientUserId()) {
                return;
            }
            // the own profile also shows the fake profile's NFT gifts (looked up by their slugs)
            for (String slug : app.settings.FakeProfileUtils.getGifts()) {
                TL_stars.getUniqueStarGift unique = new TL_stars.getUniqueStarGift();
                unique.slug = slug;
                getConnectionsManager().sendRequest(unique, (gift, giftError) -> {
                    if (gift instanceof TL_stars.TL_payments_uniqueStarGift) {
                        app.settings.FakeProfileUtils.addUniqueGift(shown, ((TL_stars.TL_payments_uniqueStarGift) gift).gift, slug);
                    }
                });
            }
        });
        // the collections of the user's gifts; a tap on one renames it
        app.callbacks2.CollectionsPage collections = new app.callbacks2.CollectionsPage(context, new SavedGiftsList(currentAccount, a()));
        // Added after giftRows, so the collections sit below the gift rows.
        giftsList.addView(collections);
        TL_stars.getStarGiftCollections collectionsReq = new TL_stars.getStarGiftCollections();
        // Reuses the peer of the gifts request, so both requests target the same profile.
        collectionsReq.peer = req.peer;
        getConnectionsManager().sendRequest(collectionsReq, (response, error) -> {
            // On any other response the page keeps its empty collection list and is not updated.
            if (response instanceof TL_stars.TL_starGiftCollections) {
                collections.collections.addAll(((TL_stars.TL_starGiftCollections) response).collections);
                collections.update(false);
            }
        });
        return root;
    }

    /**
     * Loads the saved gift anew behind a progress alert and shows its sheet once it is there
     * (CallbackDispatcher 6); on the own profile the sheet lets the user use the gift.
     */
    private void openGift(Context context, TL_stars.SavedStarGift saved) {
        // The sheet is built from the tapped row's gift before the fresh copy is fetched.
        StarGiftSheet sheet = new StarGiftSheet(context, currentAccount, saved.gift, null, getResourceProvider());
        sheet.ownGift = a() == org.telegram.messenger.UserConfig.getInstance(currentAccount).getClientUserId();
        org.telegram.ui.ActionBar.AlertDialog progress = new org.telegram.ui.ActionBar.AlertDialog(
                org.telegram.ui.ActionBar.AlertDialog.TYPE_PROGRESS, context, getResourceProvider());
        progress.show();
        TL_stars.getSavedStarGifts req = new TL_stars.getSavedStarGifts();
        req.peer = getMessagesController().getInputPeer(a());
        // The fresh list is searched by saved_id, and with duplicates the last match wins. On an
        // error or a missing gift, found stays null and the dispatcher is still called with it.
        getConnectionsManager().sendRequest(req, (response, error) -> {
            TL_stars.SavedStarGift found = null;
            if (response instanceof TL_stars.TL_payments_savedStarGifts) {
                for (TL_stars.SavedStarGift one : ((TL_stars.TL_payments_savedStarGifts) response).gifts) {
                    if (one.saved_id == saved.saved_id) {
                        found = one;
                    }
                }
            }
            new app.callbacks2.CallbackDispatcher(6, sheet, progress).a(found);
        });
    }
}

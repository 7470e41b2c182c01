/*
 * Checks a gift code slug from the arguments on the server and, on success, shows a dialog of
 * tappable rows built from the checked code. showSheet first registers the reply's chats and
 * users, then fills the shared BoostSheetState and creates GiftCodeInfoSheet from it; every row's
 * tap goes to that info sheet. A refused code puts the server's error text on the empty page
 * instead.
 */
package app.boost.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.PeerUtils;
import org.telegram.messenger.UserObject;
import org.telegram.tgnet.ConnectionsManager;
import org.telegram.tgnet.TLRPC;
import org.telegram.ui.ActionBar.BaseFragment;
import org.telegram.ui.ActionBar.SheetContext;
import org.telegram.ui.ActionBar.Theme;

/**
 * A gift code link (argument "slug"): the code is checked on the server, then a sheet shows who gave
 * it (a tap opens that chat), who got it (a tap opens that user), the giveaway it came from (a tap opens
 * the giveaway message), an info row (a tap shows the tip) and the code itself (a tap opens the gift code
 * dialog).
 */
public class GiftCodeFragment extends BaseFragment {
    /**
     * Filled in showSheet before infoSheet is made, and handed to it.
     */
    public final BoostSheetState state = new BoostSheetState();
    public GiftCodeInfoSheet infoSheet;

    public GiftCodeFragment(Bundle args) {
        super(args);
    }

    @Override
    public View createView(Context context) {
        FrameLayout page = new FrameLayout(context);
        page.setBackgroundColor(Theme.x0(null, Theme.d6, false));
        fragmentView = page;
        TLRPC.TL_payments_checkGiftCode req = new TLRPC.TL_payments_checkGiftCode();
        req.slug = arguments.getString("slug");
        // A reply that is neither a checked code nor an error leaves the page empty.
        ConnectionsManager.getInstance(currentAccount).sendRequest(req, (response, error) -> {
            if (response instanceof TLRPC.TL_payments_checkedGiftCode) {
                showSheet((TLRPC.TL_payments_checkedGiftCode) response, req.slug);
            } else if (error != null) {
                // a refused code: the server's error, as the code dialog shows it
                TextView errorView = new TextView(context);
                errorView.setText(error.text);
                page.addView(errorView);
            }
        });
        return page;
    }

    private TextView row(LinearLayout list, String text, View.OnClickListener click) {
        TextView row = new TextView(list.getContext());
        row.setText(text);
        row.setTextSize(16);
        row.setTextColor(Theme.x0(null, Theme.j5, false));
        int pad = AndroidUtilities.dp(16);
        // 16dp at the sides and 8dp above and below.
        row.setPadding(pad, pad / 2, pad, pad / 2);
        row.setOnClickListener(click);
        list.addView(row);
        return row;
    }

    private void showSheet(TLRPC.TL_payments_checkedGiftCode gift, String slug) {
        // Without an activity no dialog can be built, so the result is dropped.
        if (getParentActivity() == null) {
            return;
        }
        // The reply's chats and users go into the messages controller first so the lookups below
        // find them.
        getMessagesController().putChats(gift.chats, false);
        getMessagesController().putUsers(gift.users, false);
        Dialog sheet = new Dialog(getParentActivity());
        sheet.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout list = new LinearLayout(getParentActivity());
        list.setOrientation(LinearLayout.VERTICAL);
        list.setBackgroundColor(Theme.x0(null, Theme.h5, false));
        state.fragment = this;
        state.currentAccount = currentAccount;
        state.resourceProvider = getResourceProvider();
        state.checkedGift = gift;
        state.host = list;
        state.sheetContext = new SheetContext(getParentActivity(), getResourceProvider());
        state.sheet = sheet;
        infoSheet = new GiftCodeInfoSheet(state, state.sheetContext);
        // The sender's peer id is negated for the chat lookup; if no chat is found there is no
        // sender row.
        TLRPC.Chat from = getMessagesController().getChat(-PeerUtils.getPeerId(gift.from_id));
        if (from != null) {
            row(list, from.title, v -> infoSheet.onGiftCodeResolved(from));
        }
        // A recipient row appears only for a positive to_id with a known user.
        TLRPC.User to = gift.to_id > 0 ? getMessagesController().getUser(gift.to_id) : null;
        if (to != null) {
            row(list, UserObject.getDisplayName(to), v -> infoSheet.onGiftCodeResolved(to));
        }
        if (gift.giveaway_msg_id != 0) {
            // Giveaway message 57 shows as "#57"; 0 means no giveaway row.
            row(list, "#" + gift.giveaway_msg_id, v -> infoSheet.onGiftCodeResolved(gift));
        }
        // The info and code rows are always added, after the optional ones.
        row(list, "ⓘ", v -> infoSheet.showInfoTip());
        // The code row runs DispatchTask kind 2 on the info sheet.
        row(list, slug, v -> new DispatchTask(infoSheet, 2).run());
        sheet.setContentView(list);
        showDialog(sheet);
    }
}

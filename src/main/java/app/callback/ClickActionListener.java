/*
 * Serves as one click handler for several unrelated screens. Each constructor packs a different
 * set of objects into the same five Object slots and an int, and records a mode that tells onClick
 * how to cast them back. Mode 0 builds a popup of peers to pick from, mode 1 switches the pager to
 * a tab and scrolls the tab strip, and mode 2 turns three pickers into a birthday. Mode 3 asks for
 * confirmation before a reset request, mode 4 opens a wallet transaction menu, and any other mode
 * sends a request to un-cancel a stars subscription.
 */
package app.callback;

import android.animation.ValueAnimator;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import app.vrgclient.messenger.beta.R;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

import org.telegram.messenger.LocaleController;
import org.telegram.messenger.d20;
import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.UserConfig;
import org.telegram.tgnet.ConnectionsManager;
import org.telegram.tgnet.TLObject;
import org.telegram.tgnet.TLRPC;
import org.telegram.tgnet.tl.TL_account;
import org.telegram.tgnet.tl.TL_phone;
import org.telegram.tgnet.tl.TL_stars;
import org.telegram.tgnet.tl.TL_wallet;
import org.telegram.ui.ActionBar.AlertDialog;
import org.telegram.ui.ActionBar.u6_2;
import org.telegram.ui.Components.a70;
import org.telegram.ui.Components.ds;
import org.telegram.ui.Components.fr;
import org.telegram.ui.Components.jr;
import org.telegram.ui.Components.li0;
import org.telegram.ui.Components.yb0;
import org.telegram.ui.da_2;
import org.telegram.ui.t91;

/**
 * Click listener that runs one of several actions, chosen by {@code mode},
 * on the objects it was created with.
 */
public final class ClickActionListener implements View.OnClickListener {
    /**
     * The typed constructors set 0, 1, 2 and 5. Modes 3 and 4 can only come from the generic
     * constructor. Any value other than 0 to 4 runs the subscription branch.
     */
    public final int mode;
    /**
     * Means something different in each mode. It is the page position in mode 1, the year treated
     * as no year in mode 2, and the account in mode 5. In modes 0, 3 and 4 it is passed on to
     * lookups and helper objects.
     */
    public final int index;
    /**
     * The meaning of primary, secondary, tertiary, extra and holder is set by the constructor
     * used. Each constructor's assignments show which object goes in which slot.
     */
    public final Object primary;
    public final Object secondary;
    public final Object tertiary;
    public final Object extra;
    public final Object holder;

    /**
     * selectedIds is a one-element holder, and element 0 is the id that shows as checked.
     */
    public ClickActionListener(int index,
                        org.telegram.ui.ActionBar.BottomSheet sheet,
                        u6_2 resourcesProvider,
                        LinearLayout container,
                        long[] selectedIds,
                        PeerSelectListener listener) {
        mode = 0;
        this.index = index;
        primary = sheet;
        secondary = resourcesProvider;
        tertiary = container;
        extra = selectedIds;
        holder = listener;
    }

    /**
     * tabClickFlag is shared with other code. It is set just before the page changes.
     */
    public ClickActionListener(app.widget.PagerView viewPager, int position, LinearLayout tabs,
            AtomicBoolean tabClickFlag, HorizontalScrollView scrollView, li0 legacyTab) {
        mode = 1;
        primary = viewPager;
        index = position;
        this.tertiary = tabs;
        this.secondary = tabClickFlag;
        this.extra = scrollView;
        this.holder = legacyTab;
    }

    /**
     * Arguments are stored in field order. For mode 3 they must be fr, Context, ThemeProvider,
     * LoadingButton and the request. For mode 4 they must be the cell array, u6_2, ImageView, the
     * transaction array and Context. Any other types make onClick throw ClassCastException.
     */
    public ClickActionListener(Object p,
                        Object s,
                        Object t,
                        Object e,
                        Object h,
                        int i,
                        int mode) {
        this.mode = mode;
        primary = p;
        secondary = s;
        tertiary = t;
        extra = e;
        holder = h;
        index = i;
    }

    /**
     * originalYear is the year-picker value that means no year. See mode 2 in onClick.
     */
    public ClickActionListener(yb0 day,
                        yb0 month,
                        yb0 year,
                        int originalYear,
                        app.sheet.SheetHolder wrapper,
                        d20 setup) {
        mode = 2;
        primary = day;
        secondary = month;
        tertiary = year;
        index = originalYear;
        extra = wrapper;
        holder = setup;
    }

    public ClickActionListener(buttons.LoadingButton cell,
                        TL_stars.StarsSubscription subscription,
                        int account,
                        org.telegram.ui.ActionBar.BottomSheet[] progress,
                        TLObject title,
                        String subtitle) {
        mode = 5;
        primary = cell;
        secondary = subscription;
        index = account;
        tertiary = progress;
        extra = title;
        holder = subtitle;
    }

    @Override
    public final void onClick(View clickedView) {
        if (mode == 1) {
            final int position = index;
            final app.widget.PagerView pager = (app.widget.PagerView) primary;
            // Clicking the tab that is already current does nothing.
            if (position != pager.getCurrentItem()) {
                final LinearLayout tabs = (LinearLayout) tertiary;
                // The old tab is read before setCurrentItem, because afterwards getCurrentItem
                // returns the new position.
                final li0 oldTab = (li0) tabs.getChildAt(pager.getCurrentItem());
                ((AtomicBoolean) secondary).set(true);
                pager.setCurrentItem(position, true);
                final HorizontalScrollView scroller = (HorizontalScrollView) extra;
                final float startX = scroller.getScrollX();
                // The target scroll centres the clicked tab. For example, a tab at x 500 with
                // width 100 in a 400-wide scroller gives 500 - (300 / 2) = 350.
                final float finalX = ((li0) holder).getX() - ((scroller.getWidth() - ((li0) holder).getWidth()) / 2.0f);
                // Runs from 0 to 1 over 150 ms. The update listener gets the start and end scroll
                // values and both tabs to interpolate between them.
                ValueAnimator animator = ValueAnimator.ofFloat(0, 1).setDuration(150L);
                animator.setInterpolator(jr.f);
                animator.addUpdateListener(new org.telegram.ui.Cells.b_2(scroller, startX, finalX, oldTab, (li0) holder));
                animator.start();
            }
        } else if (mode == 0) {
            final int index = this.index;
            ArrayList<Object> objects = new ArrayList<>();
            app.ui.emoji.PeerSource controller = app.ui.emoji.PeerSource.getInstance(index);
            // Both peer lists are loaded and then appended. A list that is null is skipped, not
            // added.
            controller.loadPeers();
            controller.loadExtraPeers();
            if (controller.peers != null) {
                objects.addAll(controller.peers);
            }
            if (controller.extraPeers != null) {
                objects.addAll(controller.extraPeers);
            }
            // The result of UserConfig.i(index).f() is inserted at position 0, so it is always the first
            // row.
            objects.add(0, UserConfig.i(index).f());
            a70 layout = new a70(((org.telegram.ui.ActionBar.BottomSheet) primary).b, (u6_2) secondary, (LinearLayout) tertiary, false, false, true);
            long[] selectedIds = (long[]) extra;
            for (Object item : objects) {
                TLObject object = (TLObject) item;
                // Users keep their positive id and chats are stored as the negated chat id. Chats
                // rejected by r3_2.V and objects of any other type get no row.
                long userId = 0;
                if (object instanceof TLRPC.User) {
                    userId = ((TLRPC.User) object).id;
                } else if (object instanceof TLRPC.Chat) {
                    TLRPC.Chat chat = (TLRPC.Chat) object;
                    if (!org.telegram.messenger.r3_2.V(chat)) {
                        continue;
                    }
                    userId = -chat.id;
                } else {
                    continue;
                }
                long id = userId;
                // A row is checked when its id equals selectedIds[0]. Each row gets its own
                // OutgoingIdsRunnable, which holds the same array and listener.
                layout.g(object, id == selectedIds[0], new OutgoingIdsRunnable(selectedIds, id, (PeerSelectListener) holder, 0));
            }
            layout.t = false;
            layout.s = 0;
            layout.V(5);
            layout.a0(AndroidUtilities.L(24), 0);
            layout.Z();
        } else if (mode == 2) {
            TL_account.TL_birthday birthday = new TL_account.TL_birthday();
            birthday.day = ((yb0) primary).getValue();
            // The month stored is the picker value plus 1, so a picker value of 0 becomes month 1.
            birthday.month = ((yb0) secondary).getValue() + 1;
            int selectedYear = ((yb0) tertiary).getValue();
            // The year and flag bit 1 are set only when the picked year differs from index. If
            // they are equal, the year is left out and the flag bit stays clear.
            if (selectedYear != index) {
                birthday.flags |= 1;
                birthday.year = selectedYear;
            }
            ((org.telegram.ui.ActionBar.BottomSheet) ((app.sheet.SheetHolder) extra).sheet).y0.run();
            ((d20) holder).a(birthday);
        } else if (mode == 3) {
            fr cell = (fr) primary;
            Context context = (Context) secondary;
            u6_2 resourcesProvider = (u6_2) tertiary;
            buttons.LoadingButton parentCell = (buttons.LoadingButton) extra;
            TL_phone.getGroupCallStreamRtmpUrl resetRequest = (TL_phone.getGroupCallStreamRtmpUrl) holder;
            AlertDialog.Builder resetAlert = new AlertDialog.Builder(0, context, resourcesProvider);
            org.telegram.ui.ActionBar.AlertDialog alert = resetAlert.a;
            alert.S = LocaleController.M0(2131748798, null);
            alert.U = LocaleController.M0(2131748799, null);
            // The positive button hands the cells, the reset request and index to da_2 with code
            // 2. The negative button has no listener.
            resetAlert.k(LocaleController.M0(2131746024, null), new da_2(cell, parentCell, resetRequest, index, 2));
            resetAlert.h(LocaleController.M0(2131752589, null), null);
            resetAlert.d(-1);
            resetAlert.p();
        } else if (mode == 4) {
            org.telegram.ui.Wallet.y2_2[] cells = (org.telegram.ui.Wallet.y2_2[]) primary;
            u6_2 rp = (u6_2) secondary;
            ImageView imageView = (ImageView) tertiary;
            TL_wallet.walletTransaction[] transaction = (TL_wallet.walletTransaction[]) extra;
            Context context = (Context) holder;
            a70 popupWrap = a70.F(cells[0].c, rp, imageView);
            // The search entry is added only when the first transaction has a non-empty tx_hash.
            // The help entry is always added.
            if (!TextUtils.isEmpty(transaction[0].tx_hash)) {
                popupWrap.c(R.drawable.msg_search, LocaleController.M0(2131742963, null), new t91(context, index, transaction, 3), false);
            }
            popupWrap.c(R.drawable.wallet_help, LocaleController.M0(2131742961, null), new ds(1, context, rp), false);
            popupWrap.a0(0, -AndroidUtilities.L(48));
            popupWrap.Z();
        } else {
            buttons.LoadingButton cell = (buttons.LoadingButton) primary;
            TL_stars.StarsSubscription subscription = (TL_stars.StarsSubscription) secondary;
            org.telegram.ui.ActionBar.BottomSheet[] progressDialog = (org.telegram.ui.ActionBar.BottomSheet[]) tertiary;
            TLObject parentObject = (TLObject) extra;
            String starsCount = (String) holder;
            // Clicks are ignored while the button shows loading. It is set to loading before the
            // request is sent, so a fast second click cannot send a duplicate.
            if (!cell.loading) {
                cell.setLoading(true);
                TL_stars.TL_changeStarsSubscription uncancelRequest = new TL_stars.TL_changeStarsSubscription();
                // canceled is set to false for the user's own peer and this subscription id. The
                // response goes to RequestCallback with code 13.
                uncancelRequest.canceled = Boolean.FALSE;
                uncancelRequest.peer = new TLRPC.TL_inputPeerSelf();
                uncancelRequest.subscription_id = subscription.id;
                int account = this.index;
                ConnectionsManager.getInstance(account).sendRequest(uncancelRequest, new app.request.RequestCallback(cell, progressDialog, account, parentObject, starsCount, 13));
            }
        }
    }
}

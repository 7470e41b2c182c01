/*
 * Exercises several ClickActionListener constructors, each picked by its argument list and
 * triggered by calling onClick directly. The cases are a birthday picker sheet, a pager tab strip,
 * a peer picker popup, a wallet transaction menu and a subscription renew button. Widgets are
 * built by hand inside a Robolectric activity. The main looper is idled so posted work, layout and
 * animations can finish before state is read. Popups are read back as the application shadow's
 * latest popup window, and their content view's children are counted or clicked.
 */
package app.callback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.telegram.messenger.MessagesController;
import org.telegram.messenger.UserConfig;
import org.telegram.tgnet.TLRPC;
import org.telegram.tgnet.tl.TL_account;
import org.telegram.ui.ActionBar.BottomSheet;
import org.telegram.ui.Components.li0;
import org.telegram.ui.Components.yb0;

@RunWith(RobolectricTestRunner.class)
public class ClickActionListenerTest {

    /**
     * Builds a yb0 with range 0 to max and the given value, so each test can set the three pickers
     * it passes to the listener directly.
     */
    private static yb0 picker(Activity activity, int max, int value) {
        yb0 picker = new yb0(activity);
        picker.setMinValue(0);
        picker.setMaxValue(max);
        picker.setValue(value);
        return picker;
    }

    @Test
    public void birthdayTakesMonthPlusOneAndYearOnlyWhenPicked() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ArrayList<TL_account.TL_birthday> saved = new ArrayList<>();
        app.sheet.SheetHolder holder = new app.sheet.SheetHolder();
        // The sheet is shown first so the test can check that the click hides it.
        BottomSheet sheet = new BottomSheet(activity, false, null);
        sheet.show();
        holder.sheet = sheet;
        // The pickers hold day 15, month index 2 and year 1990. The saved birthday must have month
        // 3, because the month picker counts from 0.
        new ClickActionListener(picker(activity, 31, 15), picker(activity, 11, 2), picker(activity, 2100, 1990), 0,
                holder, b -> saved.add((TL_account.TL_birthday) b)).onClick(null);
        assertFalse(sheet.isShowing());
        assertEquals(15, saved.get(0).day);
        assertEquals(3, saved.get(0).month);
        assertEquals(1990, saved.get(0).year);
        // Bit 1 of flags must be set when a year was picked and clear when it was not.
        assertEquals(1, saved.get(0).flags & 1);
        // The picker at the "no year" value leaves the year out.
        new ClickActionListener(picker(activity, 31, 1), picker(activity, 11, 0), picker(activity, 2100, 0), 0,
                holder, b -> saved.add((TL_account.TL_birthday) b)).onClick(null);
        assertEquals(0, saved.get(1).flags & 1);
        assertEquals(0, saved.get(1).year);
        assertEquals(1, saved.get(1).month);
    }

    @Test
    public void tabClickSwitchesPageOnceAndScrollsTabIntoMiddle() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        app.widget.PagerView pager = new app.widget.PagerView(activity);
        LinearLayout tabs = new LinearLayout(activity);
        li0[] tab = new li0[6];
        // Six 300-wide tabs make the strip 1800 wide, three times the 600-wide scroller, so it has
        // room to scroll.
        for (int i = 0; i < tab.length; i++) {
            pager.addView(new TextView(activity));
            tab[i] = new li0(activity, "Tab " + i);
            tabs.addView(tab[i], new LinearLayout.LayoutParams(300, 100));
        }
        HorizontalScrollView scroller = new HorizontalScrollView(activity);
        scroller.addView(tabs);
        activity.setContentView(scroller, new ViewGroup.LayoutParams(600, 100));
        // Idling runs layout so the tabs have their positions before the click.
        shadowOf(Looper.getMainLooper()).idle();
        AtomicBoolean clicked = new AtomicBoolean();
        // Tab 4 is clicked while page 0 is current, so the listener has a page change to make.
        new ClickActionListener(pager, 4, tabs, clicked, scroller, tab[4]).onClick(tab[4]);
        assertEquals(4, pager.getCurrentItem());
        assertTrue(clicked.get());
        // Lets the scroll animation run to its end before the scroll position is read.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(300));
        // Tab 4 starts at 1200 and is 300 wide in a 600-wide strip: centred at 1200 - 150.
        assertEquals(1050, scroller.getScrollX());
        clicked.set(false);
        // A second click on the tab that is already current must leave clicked false, so the
        // switch and its side effect happen only once.
        new ClickActionListener(pager, 4, tabs, clicked, scroller, tab[4]).onClick(tab[4]);
        assertFalse(clicked.get());
    }

    @Test
    public void peerPickerListsSelfThenPickableChatsAndPicksOne() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LinearLayout anchor = new LinearLayout(activity);
        activity.setContentView(anchor);
        // Waits up to 300 rounds of 10 ms for the current user to load. The main looper is idled
        // each round so posted work can run.
        for (int i = 0; i < 300 && UserConfig.getInstance(0).getCurrentUser() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        long self = UserConfig.getInstance(0).getClientUserId();
        MessagesController mc = MessagesController.getInstance(0);
        TLRPC.Chat channel = new TLRPC.TL_channel();
        channel.id = 2002;
        channel.title = "Music news";
        channel.broadcast = true;
        // A basic group with migrated_to set. The popup must not list it.
        TLRPC.Chat migrated = new TLRPC.TL_chat();
        migrated.id = 2005;
        migrated.title = "Old group";
        migrated.migrated_to = new TLRPC.TL_inputChannel();
        mc.putChat(channel, false);
        mc.putChat(migrated, false);
        BottomSheet sheet = new BottomSheet(activity, false, null);
        // selected holds -2002, the channel's id negated, so the channel's row must be the only
        // selected one.
        long[] selected = {-2002};
        long[] told = {0};
        new ClickActionListener(0, sheet, null, anchor, selected, id -> told[0] = id).onClick(anchor);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertNotNull(popup);
        LinearLayout rows = (LinearLayout) popup.getContentView();
        String selfName = org.telegram.messenger.UserObject.getUserName(UserConfig.getInstance(0).getCurrentUser());
        assertEquals(selfName, ((TextView) rows.getChildAt(0)).getText().toString());
        int checked = 0;
        // Every row is checked: none may start with the migrated group's title, and a row is
        // selected exactly when it starts with the channel's title.
        for (int i = 0; i < rows.getChildCount(); i++) {
            String text = ((TextView) rows.getChildAt(i)).getText().toString();
            assertFalse(text.startsWith("Old group"));
            assertEquals(text.startsWith("Music news"), rows.getChildAt(i).isSelected());
            checked += rows.getChildAt(i).isSelected() ? 1 : 0;
        }
        assertEquals(1, checked);
        // Clicking the first row, the own user, must write the client user id into selected, pass
        // it to the callback and close the popup.
        rows.getChildAt(0).performClick();
        assertEquals(self, selected[0]);
        assertEquals(self, told[0]);
        assertFalse(popup.isShowing());
    }

    @Test
    public void walletTransactionMenuOffersSearchOnlyWithHash() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LinearLayout anchor = new LinearLayout(activity);
        activity.setContentView(anchor);
        android.widget.ImageView icon = new android.widget.ImageView(activity);
        anchor.addView(icon);
        org.telegram.tgnet.tl.TL_wallet.walletTransaction tx = new org.telegram.tgnet.tl.TL_wallet.walletTransaction();
        tx.tx_hash = "5f3a";
        // One transaction and one cell, held in arrays as the listener takes them.
        org.telegram.tgnet.tl.TL_wallet.walletTransaction[] txs = {tx};
        org.telegram.ui.Wallet.y2_2[] cells = {new org.telegram.ui.Wallet.y2_2(anchor)};
        new ClickActionListener(cells, null, icon, txs, activity, 0, 4).onClick(anchor);
        // The menu has two entries while tx_hash holds text and one once the hash is cleared, so
        // the extra entry depends on the hash.
        assertEquals(2, ((ViewGroup) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()).getChildCount());
        tx.tx_hash = "";
        new ClickActionListener(cells, null, icon, txs, activity, 0, 4).onClick(anchor);
        assertEquals(1, ((ViewGroup) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()).getChildCount());
    }

    @Test
    public void renewingASubscriptionUncancelsItAndClosesTheSheet() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        buttons.LoadingButton renew = new buttons.LoadingButton(activity, "Renew");
        // The sheet sits in a one-slot array so the listener can null the slot when it closes the
        // sheet, as asserted below.
        BottomSheet[] sheet = {new BottomSheet(activity, false, null)};
        sheet[0].show();
        org.telegram.tgnet.tl.TL_stars.TL_starsSubscription sub = new org.telegram.tgnet.tl.TL_stars.TL_starsSubscription();
        sub.id = "sub_musicnews";
        ClickActionListener listener = new ClickActionListener(renew, sub, 0, sheet, sub, "50");
        // The first click must set loading. The second click comes while that request is still in
        // flight.
        listener.onClick(renew);
        assertTrue(renew.loading);
        listener.onClick(renew);
        // Polls up to 300 times, 10 ms apart, idling the looper, until the server reply clears
        // loading.
        for (int i = 0; i < 300 && renew.loading; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertFalse(renew.loading);
        assertEquals(null, sheet[0]);
        // Reads the subscription back from the stub server to check that the renewal reached it
        // and cleared canceled.
        org.telegram.tgnet.tl.TL_stars.TL_payments_starsStatus status = (org.telegram.tgnet.tl.TL_stars.TL_payments_starsStatus)
                server.StubServer.forAccount(0).handle(new org.telegram.tgnet.tl.TL_stars.TL_getStarsSubscriptions());
        assertFalse(status.subscriptions.get(0).canceled);
    }
}

/*
 * Calls RpcResponseHandler.run with either a response or an error and checks two job numbers. Job
 * 21 handles a gift resale reply through a ResaleHandler, and job 16 stores boost updates and then
 * notifies a success listener. Resale records each callback in order, so one list shows which
 * branch each run took. The main looper is idled so posted work has finished before the checks.
 */
package app.callback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.telegram.messenger.MessagesController;
import org.telegram.tgnet.TLRPC;
import org.telegram.tgnet.tl.TL_stars;

import app.ui.emoji.StarGiftSheet;
import market.ResaleHandler;

@RunWith(RobolectricTestRunner.class)
public class RpcResponseHandlerTest {

    /**
     * Records every callback argument in arrival order: the gift, the wait in seconds as a Long,
     * or the error object itself.
     */
    static class Resale implements ResaleHandler {
        final ArrayList<Object> heard = new ArrayList<>();

        public void onResold(TL_stars.TL_starGiftUnique gift) {
            heard.add(gift);
        }

        public void onTooEarly(long waitSeconds) {
            heard.add(waitSeconds);
        }

        public void onError(TLRPC.TL_error error) {
            heard.add(error);
        }
    }

    /**
     * Builds updates holding one user, so a test can see through MessagesController whether the
     * handler stored them.
     */
    private static TLRPC.Updates updatesWithUser(long userId) {
        TLRPC.Updates updates = new TLRPC.TL_updates();
        TLRPC.User user = new TLRPC.TL_user();
        user.id = userId;
        updates.users.add(user);
        return updates;
    }

    private static TLRPC.TL_error error(String text) {
        TLRPC.TL_error e = new TLRPC.TL_error();
        e.text = text;
        return e;
    }

    @Test
    public void giftResaleAppliesUpdatesOrReportsTheWaitOrTheError() {
        StarGiftSheet sheet = new StarGiftSheet(RuntimeEnvironment.getApplication(), 0, null, null, null);
        sheet.show();
        Resale resale = new Resale();
        TL_stars.TL_starGiftUnique gift = new TL_stars.TL_starGiftUnique();
        new RpcResponseHandler(sheet, resale, gift, 21).run(updatesWithUser(1401), null);
        // The error text ends in 3600, and the handler must report that number to onTooEarly as a
        // wait in seconds.
        new RpcResponseHandler(sheet, resale, gift, 21).run(null, error("STARGIFT_RESELL_TOO_EARLY_3600"));
        TLRPC.TL_error other = error("STARGIFT_INVALID");
        // An error without the too-early text must reach onError as the very same object, as
        // checked with assertSame.
        new RpcResponseHandler(sheet, resale, gift, 21).run(null, other);
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(MessagesController.getInstance(0).getUser(1401L));
        assertSame(gift, resale.heard.get(0));
        assertFalse(sheet.isShowing());
        assertEquals(3600L, resale.heard.get(1));
        assertSame(other, resale.heard.get(2));
    }

    @Test
    public void boostUpdatesAreStoredBeforeTheSuccessListenerHears() {
        MessagesController account = MessagesController.getInstance(0);
        boolean[] heard = new boolean[1];
        settings.SuccessListener listener = () -> heard[0] = account.getUser(1402L) != null;
        // The listener looks up the user at the moment it is called, so true proves the updates
        // were stored before the listener heard.
        new RpcResponseHandler(null, account, listener, 16).run(updatesWithUser(1402), null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(true, heard[0]);
    }
}

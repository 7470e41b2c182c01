/*
 * Drives one chat's join-request screen from start to finish against the stub server. The screen
 * is launched through LaunchActivity with the screen and chat_id extras, and each step uses await
 * to poll until the list's importers and visible cells catch up. The long test keeps a single list
 * instance and runs an ordered scenario: initial load, preview sheet, approve, profile and reload
 * on return, delayed search, dismiss, then a reload without the cache. Each step relies on the
 * state the step before it left. A second test checks the static fade helper on a bare view.
 */
package joinrequests;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testing.ServerReplies.await;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import server.StubServer;
import org.telegram.tgnet.TLRPC;
import org.telegram.ui.Cells.ImporterCell;
import org.telegram.ui.LaunchActivity;

@RunWith(RobolectricTestRunner.class)
public class JoinRequestsListTest {

    /**
     * Finds a request cell's action button by its label. The buttons are expected inside the third
     * child of the cell's second child, so any change to the cell's layout breaks this lookup. If
     * no label matches, it throws an AssertionError carrying the label, which fails the test at
     * once instead of returning null.
     */
    private static TextView button(ImporterCell cell, String text) {
        ViewGroup buttons = (ViewGroup) ((ViewGroup) cell.getChildAt(1)).getChildAt(2);
        for (int i = 0; i < buttons.getChildCount(); i++) {
            TextView b = (TextView) buttons.getChildAt(i);
            if (b.getText().toString().equals(text)) {
                return b;
            }
        }
        throw new AssertionError(text);
    }

    /**
     * Scans the list container's current children. A child that is a ViewGroup with children is
     * unwrapped to its first child, so both bare and wrapped rows match. Returns null when no
     * laid-out cell has the user's id, and the awaits use that to tell that a request has left the
     * list.
     */
    private static ImporterCell cellOf(JoinRequestsList list, long userId) {
        for (int i = 0; i < list.listContainer.getChildCount(); i++) {
            View v = list.listContainer.getChildAt(i);
            v = v instanceof ViewGroup && ((ViewGroup) v).getChildCount() > 0 ? ((ViewGroup) v).getChildAt(0) : v;
            if (v instanceof ImporterCell && ((ImporterCell) v).getImporter().user_id == userId) {
                return (ImporterCell) v;
            }
        }
        return null;
    }

    @Test
    public void listSearchApproveAndDismissFromTheStart() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LaunchActivity.class);
        intent.putExtra("screen", "joinrequests.JoinRequestsFragment");
        intent.putExtra("chat_id", 2001L);
        testing.ServerReplies.launch(intent);
        JoinRequestsList list = ((JoinRequestsFragment) LaunchActivity.getLastFragment()).list;

        // The pending requests of the chat load, newest first.
        await(() -> list.importers.size() == 2 && cellOf(list, 1005) != null);
        // Index 0 holds user 1004 while both 1004 and 1005 are pending, which confirms the
        // newest-first order.
        assertEquals(1004, list.importers.get(0).user_id);

        // The field is captured once here through the action bar's s().j(0) and reused in the
        // search step after the profile round trip.
        EditText search = (EditText) LaunchActivity.getLastFragment().getActionBar().s().j(0);

        // A tap previews a requester with a photo in a sheet; one without a photo opens the profile.
        cellOf(list, 1004).performClick();
        // The preview sheet is reported through the list's listener field, so a non-null value
        // means the sheet exists. Dismissing it clears the field, and the await after the dismiss
        // depends on that.
        await(() -> list.listener != null);
        ImporterSheet sheet = (ImporterSheet) list.listener;
        assertTrue(sheet.isShowing());
        assertEquals("Nina Petrova", sheet.nameText.getText().toString());
        assertEquals("I hike every weekend", sheet.bioText.getText().toString());
        sheet.dismiss();
        await(() -> list.listener == null);

        // Approving goes to the server: the request leaves the list and Nina joins the chat.
        button(cellOf(list, 1004), "+").performClick();
        await(() -> list.importers.size() == 1 && cellOf(list, 1004) == null);
        // The participant count is read straight from the stub server with a full-chat request for
        // chat 2001. A value of 4 shows that the server added the member, not only that the local
        // list dropped the row.
        TLRPC.TL_messages_getFullChat chat = new TLRPC.TL_messages_getFullChat();
        chat.chat_id = 2001;
        assertEquals(4, ((TLRPC.TL_messages_chatFull) StubServer.forAccount(0).handle(chat)).chats.get(0).participants_count);

        // The remaining entry is held by reference so the later await can require a different
        // object, which proves the list was refetched rather than left as it was.
        TLRPC.TL_chatInviteImporter ivan = list.importers.get(0);
        cellOf(list, 1005).performClick();
        await(() -> LaunchActivity.getLastFragment() instanceof org.telegram.ui.ProfileActivity);
        assertEquals(1005, LaunchActivity.getLastFragment().getArguments().getLong("user_id"));
        // Back from the profile the list loads the requests again from the server.
        LaunchActivity.getLastFragment().finishFragment();
        await(() -> list.importers.size() == 1 && list.importers.get(0) != ivan && cellOf(list, 1005) != null);

        // A search narrows the list after its delay; clearing it brings back all requests.
        search.setText("ivan");
        // Advancing the main looper by 300 ms lets the search delay elapse; without this the
        // delayed query never starts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        await(() -> list.importers.size() == 1 && list.importers.get(0).user_id == 1005);
        search.setText("");
        await(() -> list.importers.size() == 1 && cellOf(list, 1005) != null);

        // Dismissing goes to the server; the request leaves the list.
        button(cellOf(list, 1005), "×").performClick();
        await(() -> list.importers.isEmpty() && cellOf(list, 1005) == null);
        // With no requests left, the list shows its empty view.
        assertEquals(View.VISIBLE, list.emptyView.getVisibility());

        // Reloading shows that the server no longer holds them.
        list.useCache = false;
        list.loadImporters();
        await(() -> !list.loading);
        assertTrue(list.importers.isEmpty());
    }

    @Test
    public void fadedOutViewIsHiddenAfterTheAnimation() {
        View view = new View(RuntimeEnvironment.getApplication());
        // Hides the view with the animated flag set. Idling 500 ms runs the fade to its end, after
        // which the view must be INVISIBLE rather than GONE.
        JoinRequestsList.setViewVisible(view, false, true);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(View.INVISIBLE, view.getVisibility());
    }
}

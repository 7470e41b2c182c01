/*
 * Exercises DispatchTask, built from three ints, a target object and a payload, whose run does the
 * work picked by the third int (3, 7, 4, 6, 99 and 12 here) against real per-account storage and
 * views under Robolectric. Database kinds are checked by reading rows back with raw SQL, and UI
 * kinds by inspecting views and fragment state. The last two tests instead launch screens against
 * stubbed server replies and observe kinds 10 and 5 through the UI.
 */
package app.dispatch;

import static org.junit.Assert.assertArrayEquals;
import static testing.ServerReplies.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.telegram.messenger.MessagesController;
import org.telegram.messenger.SharedConfig;
import org.telegram.messenger.PhotosController;
import org.telegram.messenger.ReactionsController;
import org.telegram.tgnet.SerializedData;
import org.telegram.tgnet.TLRPC;
import org.telegram.ui.Cells.MessageCell;
import org.telegram.ui.DialogsAdapter;
import org.telegram.ui.DialogsFragment;
import org.telegram.ui.DialogsPresenter;
import org.telegram.ui.DialogsSession;
import org.telegram.ui.Components.RecyclerListView;
import org.telegram.ui.ChatActivity;
import org.telegram.ui.LaunchActivity;
import org.telegram.ui.ProfileActivity;

@RunWith(RobolectricTestRunner.class)
public class DispatchTaskTest {

    /**
     * Runs a query and returns its first row, mapping blob columns to byte[], NULL to null and
     * everything else to Long, so callers compare with 1L rather than 1; the cursor is closed in
     * finally even if reading throws.
     */
    private static Object[] row(MessagesController storage, String sql) {
        Cursor c = storage.database.getDatabase().rawQuery(sql, null);
        try {
            c.moveToFirst();
            Object[] out = new Object[c.getColumnCount()];
            for (int i = 0; i < out.length; i++) {
                out[i] = c.getType(i) == Cursor.FIELD_TYPE_BLOB ? c.getBlob(i) : c.getType(i) == Cursor.FIELD_TYPE_NULL ? null : c.getLong(i);
            }
            return out;
        } finally {
            c.close();
        }
    }

    /**
     * Builds a minimal reaction with only the emoji and a title set.
     */
    private static TLRPC.TL_availableReaction reaction(String emoji) {
        TLRPC.TL_availableReaction r = new TLRPC.TL_availableReaction();
        r.reaction = emoji;
        r.title = "t";
        return r;
    }

    @Test
    public void reactionsAreCachedAsOneRowAndANullListOnlyRefreshesTheDate() {
        ReactionsController controller = new ReactionsController(21);
        MessagesController storage = controller.getMessagesStorage();
        ArrayList<TLRPC.TL_availableReaction> list = new ArrayList<>();
        list.add(reaction("a"));
        list.add(reaction("b"));
        // Running the same kind-3 task twice must still leave a single row, so the store replaces
        // the row instead of appending one.
        new DispatchTask(77, 1000, 3, controller, list).run();
        new DispatchTask(77, 1000, 3, controller, list).run();
        Object[] r = row(storage, "SELECT count(*), data, hash, date FROM reactions");
        assertEquals(1L, r[0]);
        // The expected blob is rebuilt the same way: a 32-bit count of 2, then each reaction's
        // serialized form in list order.
        SerializedData expected = new SerializedData(4);
        expected.writeInt32(2);
        list.get(0).serializeToStream(expected);
        list.get(1).serializeToStream(expected);
        assertArrayEquals(expected.toByteArray(), (byte[]) r[1]);
        // The first int passed to the task, 77, is stored as the hash.
        assertEquals(77L, r[2]);

        // A null list with hash 0 and date 2000 must keep the single row and its hash 77 and
        // change only the date to 2000.
        new DispatchTask(0, 2000, 3, controller, null).run();
        r = row(storage, "SELECT count(*), hash, date FROM reactions");
        assertEquals(1L, r[0]);
        assertEquals(77L, r[1]);
        assertEquals(2000L, r[2]);
    }

    @Test
    public void paramsKeepLsvSgAndTheBytes() {
        MessagesController storage = MessagesController.getInstance(22);
        // Kind 7 writes the first two ints to the lsv and sg columns of the params row with id 1,
        // and the bytes to pbytes.
        new DispatchTask(5, 9, 7, storage, new byte[]{1, 2, 3}).run();
        Object[] r = row(storage, "SELECT lsv, sg, pbytes FROM params WHERE id = 1");
        assertEquals(5L, r[0]);
        assertEquals(9L, r[1]);
        assertArrayEquals(new byte[]{1, 2, 3}, (byte[]) r[2]);
    }

    @Test
    public void differenceResyncClearsTheQueuesAndStoresTheNewState() {
        MessagesController account = MessagesController.getInstance(23);
        // Seeds an earlier state, a queued update and a difference fetch in progress, all of which
        // kind 4 must clear or replace.
        account.setUpdatesState(4, 10, 100, true, 1);
        account.queuedUpdates.add(new TLRPC.TL_updates());
        account.getUpdatesTracker().gettingDifference = true;
        TLRPC.updates_Difference diff = new TLRPC.updates_Difference() { };
        diff.pts = 55;
        // Kind 4 with ints 700, 3 and 4 must leave date 700, qts 3 and seq 4 in the state, plus
        // pts 55 from the difference.
        new DispatchTask(700, 3, 4, account, diff).run();
        assertTrue(account.queuedUpdates.isEmpty());
        assertEquals(false, account.getUpdatesTracker().gettingDifference);
        // Clearing lastSeq before reloadState means the asserted seq 4 has to come back from what
        // reloadState reads.
        account.lastSeq = 0;
        account.reloadState();
        assertEquals(4, account.lastSeq);
        assertEquals(55, account.lastPts);
        assertEquals(700, account.lastDate);
        assertEquals(3, account.lastQts);
    }

    /**
     * Builds a message page whose first withPhoto entries carry a star-gift service action with a
     * photo and the rest carry none; count is the server's total.
     */
    private static TLRPC.messages_Messages photoMessages(int count, int withPhoto, int without) {
        TLRPC.messages_Messages res = new TLRPC.messages_Messages() { };
        res.count = count;
        for (int i = 0; i < withPhoto + without; i++) {
            TLRPC.Message m = new TLRPC.TL_messageEmpty();
            if (i < withPhoto) {
                m.action = new TLRPC.TL_messageActionStarGift();
                m.action.photo = new TLRPC.TL_photo();
            }
            res.messages.add(m);
        }
        return res;
    }

    @Test
    public void servicePhotosCountDropsBySkippedOnlyOnAFullFirstPage() {
        PhotosController photos = new PhotosController(24);
        // First page: 10 messages, 7 with photos and 3 without; the 3 skipped are subtracted from
        // the total 10, giving count 7, and only the 7 photos are kept.
        new DispatchTask(0, 1, 6, photos, photoMessages(10, 7, 3)).run();
        assertEquals(7, photos.photos.size());
        assertEquals(7, photos.count);
        // A page holding 3 of 10 messages does not qualify for the reduction, so count is taken as
        // reported: 10.
        new DispatchTask(0, 1, 6, photos, photoMessages(10, 2, 1)).run();
        assertEquals(10, photos.count);
    }

    @Test
    public void searchStatusText() {
        TextView view = new TextView(RuntimeEnvironment.getApplication());
        // Kind 99 writes the first two ints and the text as the search status, so 3, 12 and neon
        // give the Russian string below.
        new DispatchTask(3, 12, 99, view, "neon").run();
        assertEquals("Поиск 3 / 12: neon", view.getText().toString());
    }

    private static TLRPC.Dialog dialog(long id) {
        TLRPC.Dialog d = new TLRPC.TL_dialog();
        d.id = id;
        return d;
    }

    @Test
    public void archivingTheFirstDialogShowsTheArchiveOnceAndTheNextIsJustMoved() {
        DialogsFragment fragment = new DialogsFragment(new android.os.Bundle());
        MessagesController controller = fragment.getMessagesController();
        TLRPC.User user = new TLRPC.TL_user();
        user.id = 1201;
        controller.putUser(user, false, false);
        TLRPC.Dialog first = dialog(1301);
        TLRPC.Dialog second = dialog(1302);
        fragment.dialogs.add(first);
        fragment.dialogs.add(second);
        DialogsPresenter presenter = new DialogsPresenter(new RecyclerListView(RuntimeEnvironment.getApplication()), new DialogsAdapter(fragment.dialogs));
        DialogsSession session = new DialogsSession(fragment, presenter);
        // Starting with the archive hidden, so the first archiving has to reveal it.
        SharedConfig.archiveHidden = true;

        // Kind 12 archives the dialog: 1301 goes to folder 1, the archive is unhidden both in
        // SharedConfig and in the main settings, the hint flag is set, and a folder row takes the
        // dialog's place at the top of the list.
        new DispatchTask(1, 0, 12, session, first).run();
        assertEquals(Integer.valueOf(1), controller.dialogFolders.get(1301L));
        assertEquals(false, SharedConfig.archiveHidden);
        assertEquals(false, MessagesController.getMainSettings().getBoolean("archiveHidden", true));
        assertTrue(MessagesController.getMainSettings().getBoolean("archivehint_l", false));
        assertTrue(fragment.archiveRowShown);
        assertTrue(fragment.dialogs.get(0) instanceof TLRPC.TL_dialogFolder);
        assertTrue(!fragment.dialogs.contains(first));

        // The archive is already shown now, so the second dialog is only moved into folder 1 and
        // removed from the list.
        new DispatchTask(1, 0, 12, session, second).run();
        assertEquals(Integer.valueOf(1), controller.dialogFolders.get(1302L));
        assertTrue(!fragment.dialogs.contains(second));
    }

    // Kind 12 with the archive row hidden: archiving the main list's last chat empties it, and its empty view shows.
    @Test
    public void archivingTheLastDialogShowsTheEmptyView() {
        DialogsFragment fragment = new DialogsFragment(new android.os.Bundle());
        MessagesController controller = fragment.getMessagesController();
        TLRPC.Dialog only = dialog(1311);
        fragment.dialogs.add(only);
        // Puts a different dialog, 1312, in folder 1 beforehand, so the archive already has a
        // member when the only main-list dialog is moved.
        controller.dialogFolders.put(1312L, 1);
        RecyclerListView list = new RecyclerListView(RuntimeEnvironment.getApplication());
        DialogsSession session = new DialogsSession(fragment, new DialogsPresenter(list, new DialogsAdapter(fragment.dialogs)));
        View empty = new View(RuntimeEnvironment.getApplication());
        list.setEmptyView(empty);
        SharedConfig.archiveHidden = true;
        // The finally block undoes the folder entries and the static SharedConfig.archiveHidden
        // flag even if an assertion fails, so they do not carry into other tests.
        try {
            new DispatchTask(1, 0, 12, session, only).run();
            assertTrue(fragment.dialogs.isEmpty());
            assertEquals(View.VISIBLE, empty.getVisibility());
        } finally {
            controller.dialogFolders.remove(1311L);
            controller.dialogFolders.remove(1312L);
            SharedConfig.archiveHidden = false;
        }
    }

    /**
     * Depth-first search for the first TextView whose text ends with the given string, so "Forest
     * path" also matches "Oleg: Forest path"; views that are not ViewGroups end the search with
     * null after their own check.
     */
    private static View find(View v, String text) {
        if (v instanceof TextView && ((TextView) v).getText().toString().endsWith(text)) return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = find(((ViewGroup) v).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    // Kind 10: "Go to" in the profile's shared media opens the chat, which scrolls to the message and highlights its row.
    @Test
    public void chatOpenedAtAMessageScrollsToItHighlighted() throws Exception {
        testing.ServerReplies.launch(new Intent().putExtra("screen", "ProfileActivity").putExtra("user_id", 1003L));
        ProfileActivity profile = (ProfileActivity) LaunchActivity.getLastFragment();
        await(() -> find(profile.fragmentView, "Forest path") != null);
        // The long press enters selection mode on the shared-media entry.
        find(profile.fragmentView, "Forest path").performLongClick();
        // The first key of the selection is the message id the chat must later scroll to and
        // highlight.
        int id = profile.O.getActionModeSelected().keyAt(0);
        find(profile.fragmentView, "Go to").performClick();
        ChatActivity chat = (ChatActivity) LaunchActivity.getLastFragment();
        await(() -> chat.highlightMessageId == id);
        // The caption's parent is the message row; its background must have a non-zero colour,
        // while the other message's view keeps colour 0.
        View row = (View) find(chat.fragmentView, "Oleg: Forest path").getParent();
        assertTrue(row instanceof MessageCell);
        assertTrue(((ColorDrawable) row.getBackground()).getColor() != 0);
        assertEquals(0, ((ColorDrawable) find(chat.fragmentView, "Oleg: Lake at dawn").getBackground()).getColor());
        assertEquals(id, chat.scrolledToMessageId);
    }

    // Kind 5: the profile loads the user's photos; the answer's users are stored and the count shows in the action bar.
    @Test
    public void profileLoadsTheUsersPhotos() throws Exception {
        // Opening the profile for user 1002 runs kind 5; the test waits for the photo count in the
        // action bar, then checks the first stored photo's id and the title.
        testing.ServerReplies.launch(new Intent().putExtra("screen", "ProfileActivity").putExtra("user_id", 1002L));
        ProfileActivity profile = (ProfileActivity) LaunchActivity.getLastFragment();
        await(() -> find(profile.actionBar, "Photos: 1") != null);
        assertEquals(7002L, profile.photos.photos.get(0).id);
        assertEquals("Maria Ivanova", profile.actionBar.getTitle().toString());
    }
}

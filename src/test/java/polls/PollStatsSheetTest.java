/*
 * Opens a channel chat served by the server replies, taps a poll and picks "Poll statistics", then
 * checks what replaces the progress dialog. askStats does the shared steps. A poll with votes must
 * end in a PollStatsSheet with a count for each answer. A poll without votes must end in an error
 * bulletin and no sheet. Replies land from the network thread, so each step waits with await.
 */
package polls;

import static org.junit.Assert.assertEquals;
import static testing.ServerReplies.await;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.telegram.ui.ChatActivity;
import org.telegram.ui.Components.Bulletin;
import org.telegram.ui.LaunchActivity;

/** A poll's statistics asked for from the chat screen's message menu (CallbackTask 28). */
@RunWith(RobolectricTestRunner.class)
public class PollStatsSheetTest {

    /**
     * Depth-first search for the first TextView whose text contains text (a substring match, not
     * an exact one), or null.
     */
    private static TextView find(View v, String text) {
        if (v instanceof TextView && ((TextView) v).getText().toString().contains(text)) return (TextView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                TextView found = find(((ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Opens channel 2002, taps the poll and picks "Poll statistics"; returns the dialog shown before the answer. */
    private static Dialog askStats(String question) throws InterruptedException {
        testing.ServerReplies.launch(new Intent().putExtra("screen", "ChatActivity").putExtra("chat_id", 2002L));
        ChatActivity chat = (ChatActivity) LaunchActivity.getLastFragment();
        // Waits until the message list shows the question, since messages arrive asynchronously.
        await(() -> find(chat.messagesList, question) != null);
        find(chat.messagesList, question).performClick();
        // The tap on the poll opens a menu dialog, and the item is searched for in that dialog's
        // decor view.
        find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Poll statistics").performClick();
        // After the item is picked, the latest dialog is the progress one shown while the request
        // runs.
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void votedPollOpensTheSheetWithTheVotesPerAnswer() throws Exception {
        Dialog progress = askStats("Which album next week?");
        await(() -> ShadowDialog.getLatestDialog() instanceof PollStatsSheet);
        // The progress dialog must be closed once the sheet appears.
        assertFalse(progress.isShowing());
        PollStatsSheet sheet = (PollStatsSheet) ShadowDialog.getLatestDialog();
        assertNotNull(find(sheet.rows, "Rock: 2"));
        assertNotNull(find(sheet.rows, "Jazz: 1"));
        // An answer with no votes is still listed, with a count of 0.
        assertNotNull(find(sheet.rows, "Folk: 0"));
    }

    @Test
    public void pollWithoutVotesShowsTheErrorBulletinInstead() throws Exception {
        // Clearing the static field ensures the final check sees a bulletin shown by this test,
        // not one left by an earlier test.
        Bulletin.visible = null;
        Dialog progress = askStats("Concert on Friday?");
        await(() -> !progress.isShowing());
        // One more drain of the main looper lets any work posted after the progress dialog closes
        // run.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(ShadowDialog.getLatestDialog() instanceof PollStatsSheet);
        assertEquals("id_2131747157", Bulletin.visible.text.toString());
    }
}

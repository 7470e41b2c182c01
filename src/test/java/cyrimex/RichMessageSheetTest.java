/*
 * Walks RichMessageSheet, opened from ChatFragment, through composing a page by typing into its
 * field and clicking entries in its list, then sends and checks the message's blocks. Send is
 * enabled by typed text or by a page the sheet holds in richMessage. The blocks built along the
 * way end up, in order, in the sent message. Views are matched by exact text through find.
 */
package cyrimex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.telegram.messenger.RichSelection;
import org.telegram.tgnet.TLRPC;
import org.telegram.tgnet.tl.TL_iv;
import org.telegram.ui.Components.x41;

@RunWith(RobolectricTestRunner.class)
public class RichMessageSheetTest {

    /**
     * Searches depth-first from the last child back, returning the first exact, case-sensitive
     * match or null. Exact matching keeps "Paragraph" from matching "Paragraph: Agenda", as
     * ChatSheetsTest.find would.
     */
    static TextView find(View v, String text) {
        if (v instanceof ViewGroup) {
            for (int i = ((ViewGroup) v).getChildCount() - 1; i >= 0; i--) {
                TextView found = find(((ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return v instanceof TextView && ((TextView) v).getText().toString().equals(text) ? (TextView) v : null;
    }

    static boolean hasHeader(RichMessageSheet sheet) {
        // Compares each content item's a with x41.TYPE_HEADER.
        return sheet.contentList.items.stream().anyMatch(item -> item.a == x41.TYPE_HEADER);
    }

    @Test
    public void composeInsertConvertRemoveAndSend() throws InterruptedException {
        ChatFragment f = ChatFragmentTest.open();
        find(f.fragmentView, "Rich").performClick();
        RichMessageSheet sheet = (RichMessageSheet) ShadowDialog.getLatestDialog();
        // Runs 200 ms of main-looper work so anything queued in that span is done before the
        // sheet's views are read.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200));
        View list = sheet.recyclerView;
        assertFalse(sheet.sendButton.isEnabled());
        assertFalse(hasHeader(sheet));

        sheet.inputCell.editField.setText("Agenda");
        assertTrue(sheet.sendButton.isEnabled());
        find(list, "Paragraph").performClick();
        // The typed text became a block; the field is empty but the held page keeps send enabled.
        assertEquals("", sheet.inputCell.editField.getText().toString());
        assertNotNull(sheet.richMessage);
        assertTrue(sheet.sendButton.isEnabled());
        // The list now has an entry "Paragraph: Agenda" for that block; clicking it turns the last
        // block of f.blocks into a heading1.
        find(list, "Paragraph: Agenda").performClick();
        assertTrue(((PageItem) f.blocks.get(f.blocks.size() - 1)).block instanceof TL_iv.pageBlockHeading1);

        sheet.inputCell.editField.setText("Bring maps");
        // Each text-and-click pair adds one block: a quote holding "Bring maps", then a code block
        // holding "drop me". Remove then takes out a block, and the sent message later shows that
        // the code block is the one gone.
        find(list, "Quote").performClick();
        sheet.inputCell.editField.setText("drop me");
        find(list, "Code").performClick();
        find(list, "Remove").performClick();
        // An edit drops the held page: only typed text enables send, and the list header shows.
        sheet.inputCell.editField.setText("  ");
        // Two spaces do not count as text.
        assertNull(sheet.richMessage);
        assertFalse(sheet.sendButton.isEnabled());
        assertTrue(hasHeader(sheet));

        sheet.inputCell.editField.setText("See you");
        int before = f.history.size();
        sheet.sendButton.performClick();
        // The sheet closes on the click itself, before the message reaches history.
        assertFalse(sheet.isShowing());
        testing.ServerReplies.await(() -> f.history.size() > before);
        TLRPC.Message sent = f.history.get(f.history.size() - 1);
        assertEquals(3, sent.rich_message.blocks.size());
        assertTrue(sent.rich_message.blocks.get(0) instanceof TL_iv.pageBlockHeading1);
        assertTrue(sent.rich_message.blocks.get(1) instanceof TL_iv.pageBlockBlockquote);
        // The block texts are joined with newlines: heading, quote, then the typed "See you" as
        // the third block.
        assertEquals("Agenda\nBring maps\nSee you", RichSelection.toPlainText(RichSelection.extractBlockTexts(sent.rich_message), null));
    }
}

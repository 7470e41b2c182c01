/*
 * Drives ChatFragment through LaunchActivity under Robolectric and checks how its page editor,
 * send path and message timers behave. Each test opens a chat through open(), which launches the
 * screen via testing.ServerReplies and blocks until history has loaded, so tests can read history
 * by index right away. Tests then type into the BlockEditors returned by editor(), reshape the
 * page with inserter and remover objects, send, and wait with await for history to grow before
 * checking the sent message. open() is also used by the other test classes here.
 */
package cyrimex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testing.ServerReplies.await;

import android.content.Intent;
import android.database.Cursor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.telegram.messenger.MessagesController;
import org.telegram.messenger.RichSelection;
import org.telegram.messenger.UserConfig;
import org.telegram.tgnet.TLRPC;
import org.telegram.tgnet.tl.TL_iv;
import org.telegram.tgnet.tl.TL_keyboard;
import org.telegram.ui.LaunchActivity;

@RunWith(RobolectricTestRunner.class)
public class ChatFragmentTest {

    /**
     * Opens the chat of user 1002, the default for tests that need no particular chat.
     */
    static ChatFragment open() throws InterruptedException {
        return open(1002L);
    }

    /**
     * Returns only once history is non-empty, so callers may read its last entry without waiting.
     * The cast fails if the last fragment LaunchActivity shows is not a ChatFragment.
     */
    static ChatFragment open(long userId) throws InterruptedException {
        Intent intent = new Intent().putExtra("screen", "cyrimex.ChatFragment").putExtra("user_id", userId);
        testing.ServerReplies.launch(intent);
        ChatFragment f = (ChatFragment) LaunchActivity.getLastFragment();
        await(() -> !f.history.isEmpty());
        return f;
    }

    /**
     * Indexes contentView.editors() directly; an index past the editors present throws.
     */
    static BlockEditor editor(ChatFragment f, int i) {
        return f.contentView.editors().get(i);
    }

    @Test
    public void pageRowsAreFactoryCellsAndTypingRefreshesSend() throws InterruptedException {
        ChatFragment f = open();
        // Inserting kind 5 after the first block yields three list children: index 1 is a
        // SelectionMarkerView and index 2 is a PageBlockView bound to the new block, whose media
        // is set.
        new PageBlockInserter(new PageHolder(f), (PageItem) f.blocks.get(0), 5).run();
        android.view.ViewGroup list = f.contentView.listView;
        assertEquals(3, list.getChildCount());
        assertTrue(list.getChildAt(1) instanceof SelectionMarkerView);
        PageBlockView cell = (PageBlockView) list.getChildAt(2);
        assertEquals(f.blocks.get(1), cell.item);
        assertTrue(cell.block.media != null);
        // Send stays disabled until text is typed; typing into the second editor alone is enough
        // to enable it.
        android.view.View send = ChatSheetsTest.find(f, "Send");
        assertFalse(send.isEnabled());
        editor(f, 1).input.setText("Hi");
        assertTrue(send.isEnabled());
    }

    @Test
    public void copyTakesTheSelectedPartOfTheMessage() throws InterruptedException {
        ChatFragment f = open();
        editor(f, 0).input.setText("Hello world");
        int before = f.history.size();
        f.send();
        // History grows asynchronously after send(), so the size taken just before is the baseline
        // to wait past.
        await(() -> f.history.size() > before);
        // Chars 6 to 11 of "Hello world" are "world"; Copy must put only that selected range on
        // the clipboard, not the whole message.
        android.text.Selection.setSelection((android.text.Spannable) f.richRow.getText(), 6, 11);
        ChatSheetsTest.find(f, "Copy").performClick();
        android.content.ClipboardManager clipboard = (android.content.ClipboardManager) org.robolectric.RuntimeEnvironment
            .getApplication().getSystemService(android.content.Context.CLIPBOARD_SERVICE);
        assertEquals("world", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void timedMessageIsGoneWhenItsTimerEnds() throws InterruptedException {
        ChatFragment f = open();
        editor(f, 0).input.setText("Soon gone");
        // The timer button opens a dialog; choosing "1 min" there gives the next sent message a
        // ttl_period of 60 seconds.
        ChatSheetsTest.find(f, "Timer: off").performClick();
        java.util.ArrayList<android.view.View> found = new java.util.ArrayList<>();
        org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewsWithText(found, "1 min", android.view.View.FIND_VIEWS_WITH_TEXT);
        found.get(0).performClick();
        int before = f.history.size();
        f.send();
        await(() -> f.history.size() > before);
        TLRPC.Message sent = f.history.get(before);
        assertEquals(60, sent.ttl_period);
        // Advancing the main looper by 61 s passes the 60 s timer. The removal still reaches
        // history asynchronously, so the wait checks by message id rather than by count.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(61));
        await(() -> f.history.stream().noneMatch(m -> m.id == sent.id));
    }

    /** Types label into the open dialog's field and presses OK. */
    static void answer(String label) {
        // Works only on the most recent dialog, so it must run right after the click that opened
        // it; findFirst().get() throws if that dialog has no EditText.
        android.view.View dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView();
        java.util.ArrayList<android.view.View> ok = new java.util.ArrayList<>();
        dialog.findViewsWithText(ok, "OK", android.view.View.FIND_VIEWS_WITH_TEXT);
        ((android.widget.EditText) dialog.getFocusables(android.view.View.FOCUS_DOWN).stream()
            .filter(v -> v instanceof android.widget.EditText).findFirst().get()).setText(label);
        ok.get(0).performClick();
    }

    @Test
    public void buttonRowTakesUpToEightButtonsAndIsSent() throws InterruptedException {
        ChatFragment f = open();
        ChatSheetsTest.find(f, "Button row").performClick();
        PageButtonRowView row = (PageButtonRowView) f.contentView.listView.getChildAt(2);
        // Clicking the row's label opens a dialog, and "Map" becomes the row's label.
        row.labelView.performClick();
        answer("Map");
        // One button exists before the loop, so seven more make eight; at eight the add button is
        // gone.
        for (int i = 1; i < 8; i++) {
            row.addButton.performClick();
            answer("B" + i);
        }
        assertEquals(8, row.buttonViews.size());
        assertEquals(android.view.View.GONE, row.addButton.getVisibility());
        ((PageButtonItem) row.buttonViews.get(0)).performClick();
        answer("Lake map");
        int before = f.history.size();
        f.send();
        await(() -> f.history.size() > before);
        // After sending, the first view reading "Lake map" is not a child of the editing list.
        PageButtonItem sent = (PageButtonItem) ChatSheetsTest.find(f, "Lake map");
        assertTrue(f.contentView.listView.indexOfChild(sent.row) < 0);
    }

    @Test
    public void insertConvertAndRemoveBlocks() throws InterruptedException {
        ChatFragment f = open();
        PageItem first = (PageItem) f.blocks.get(0);
        editor(f, 0).input.setText("Title");
        // Kind 3 turns first itself into a heading2, and "Title" stays the page's only text.
        new PageBlockInserter(new PageHolder(f), first, 3).run();
        assertTrue(first.block instanceof TL_iv.pageBlockHeading2);
        assertEquals("Title", RichSelection.toPlainText(RichSelection.extractBlockTexts(f.pageMessage()), null));
        // Kinds 6 and 12 insert a new block directly after first. The quote lands at index 1, then
        // the footer takes index 1 and pushes the quote to 2.
        new PageBlockInserter(new PageHolder(f), first, 6).run();
        PageItem quote = (PageItem) f.blocks.get(1);
        assertTrue(((TL_iv.pageBlockBlockquote) quote.block).caption instanceof TL_iv.textEmpty);
        new PageBlockInserter(new PageHolder(f), first, 12).run();
        assertTrue(((PageItem) f.blocks.get(1)).block instanceof TL_iv.pageBlockFooter);
        // Removing every block leaves one fresh paragraph.
        new PageBlockRemover(f).removeBlock(quote);
        // With the quote removed, index 1 now holds the footer.
        new PageBlockRemover(f).removeBlock((PageItem) f.blocks.get(1));
        new PageBlockRemover(f).removeBlock(first);
        assertEquals(1, f.blocks.size());
        assertTrue(((PageItem) f.blocks.get(0)).block instanceof TL_iv.pageBlockParagraph);
        // An item that is not on the page changes nothing.
        new PageBlockRemover(f).removeBlock(quote);
        assertEquals(1, f.blocks.size());
    }

    @Test
    public void applyEditAndTextButtonGoIntoBlock() throws InterruptedException {
        ChatFragment f = open();
        BlockEditor e = editor(f, 0);
        e.input.setText("Open site now");
        TL_keyboard.inlineButtonTypeUrl url = new TL_keyboard.inlineButtonTypeUrl();
        url.url = "https://example.org";
        // Chars 5 to 9 of "Open site now" are "site", which becomes a URL button.
        new TextButtonInserter(f, e.input, 5, 9, null).applyButton(url);
        // After onAction on editor 0, block 0's rich text holds the button, and the page's plain
        // text is unchanged.
        new PageButtonListener(e, 0).onAction();
        TL_iv.RichText text = ((PageItem) f.blocks.get(0)).block.text;
        assertTrue(RichSelection.hasButton(text));
        assertEquals("Open site now", RichSelection.toPlainText(RichSelection.extractBlockTexts(f.pageMessage()), null));
        // An unsupported type or an empty range leaves the text as it was.
        new TextButtonInserter(f, e.input, 3, 3, null).applyButton(url);
        new TextButtonInserter(f, e.input, 0, 4, null).applyButton(null);
        // Exactly one ButtonSpan remains, the one over "site", so neither rejected call added a
        // span.
        assertEquals(1, e.input.getText().getSpans(0, e.input.length(), ButtonSpan.class).length);
    }

    @Test
    public void textButtonInBoldTextKeepsTheBoldAroundIt() throws InterruptedException {
        ChatFragment f = open();
        BlockEditor e = editor(f, 0);
        android.text.SpannableStringBuilder bold = new android.text.SpannableStringBuilder("Open site now");
        bold.setSpan(new android.text.style.StyleSpan(android.graphics.Typeface.BOLD), 0, bold.length(), android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        e.input.setText(bold);
        TL_keyboard.inlineButtonTypeUrl url = new TL_keyboard.inlineButtonTypeUrl();
        url.url = "https://example.org";
        // A button over "site" splits the bold run in three; runs 0 and 2, around the button, must
        // stay bold.
        new TextButtonInserter(f, e.input, 5, 9, null).applyButton(url);
        TL_iv.RichText text = SpanUtils.toRichText(new android.text.SpannableStringBuilder(e.input.getText()));
        assertTrue(text.texts.get(0) instanceof TL_iv.textBold);
        assertTrue(text.texts.get(2) instanceof TL_iv.textBold);
    }

    @Test
    public void deferredSendWithTimerAndReplyIsStoredAndShown() throws InterruptedException {
        ChatFragment f = open();
        int before = f.history.size();
        TLRPC.Message replied = f.history.get(before - 1);
        editor(f, 0).input.setText("Plan for Saturday");
        // applyEdits runs first so the page holds the typed text when DeferredMessageSend runs.
        f.applyEdits();
        // This send passes the timer flag true with 30, the reply id of the last history message,
        // and a text-type row for that message; the sent message must keep both the timer and the
        // reply.
        new DeferredMessageSend(f, f.currentAccount, "Plan for Saturday", true, 30, 0, replied.id, 0, 0,
            new MessageRow(MessageRow.TYPE_TEXT, replied)).run();
        await(() -> f.history.size() > before);
        TLRPC.Message sent = f.history.get(f.history.size() - 1);
        assertEquals(replied.id, sent.reply_to_msg_id);
        assertEquals(30, sent.ttl_period);
        assertEquals("Plan for Saturday", RichSelection.toPlainText(RichSelection.extractBlockTexts(sent.rich_message), null));
        // The sent id is written to messages_seq.
        MessagesController c = MessagesController.getInstance(UserConfig.selectedAccount);
        // The messages_seq row may trail the history update, so it is polled too;
        // try-with-resources closes the cursor on every poll.
        await(() -> {
            try (Cursor cur = c.database.getDatabase().rawQuery("SELECT mid FROM messages_seq WHERE mid = ?", new String[]{String.valueOf(sent.id)})) {
                return cur.moveToFirst();
            }
        });
        // Without the timer flag the timer is not sent; a service row is not replied to.
        int count = f.history.size();
        // Same 30, but with the flag false, reply id 0 and a service-type row.
        new DeferredMessageSend(f, f.currentAccount, "again", false, 30, 0, 0, 0, 0,
            new MessageRow(MessageRow.TYPE_SERVICE, replied)).run();
        await(() -> f.history.size() > count);
        TLRPC.Message second = f.history.get(f.history.size() - 1);
        assertEquals(0, second.ttl_period);
        assertEquals(0, second.reply_to_msg_id);
        assertFalse(second.message.isEmpty());
    }

    @Test
    public void codeBlockLanguagePopupSetsLanguage() throws InterruptedException {
        ChatFragment f = open();
        // Kind 8 inserts a preformatted block after the first one, edited by editor 1.
        new PageBlockInserter(new PageHolder(f), (PageItem) f.blocks.get(0), 8).run();
        BlockEditor code = editor(f, 1);
        TL_iv.pageBlockPreformatted block = (TL_iv.pageBlockPreformatted) code.item.block;
        // A click on the editor's third child opens the language popup; its items are the children
        // of the popup content's first child.
        new PreformattedLanguageClickListener(code, 1).onClick(code.getChildAt(2));
        android.widget.PopupWindow popup = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        android.view.ViewGroup items = (android.view.ViewGroup) ((android.view.ViewGroup) popup.getContentView()).getChildAt(0);
        android.widget.TextView python = null;
        // If several TextViews read "Python", the loop keeps the last one.
        for (int i = 0; i < items.getChildCount(); i++) {
            if (items.getChildAt(i) instanceof android.widget.TextView
                    && ((android.widget.TextView) items.getChildAt(i)).getText().toString().equals("Python")) {
                python = (android.widget.TextView) items.getChildAt(i);
            }
        }
        python.performClick();
        assertEquals("python", block.language);
        // The check box marks the block; the first item puts the language back to automatic.
        BlockEditor again = editor(f, 1);
        // Listener kind 0 on the check box marks the block rather than opening the popup.
        new PreformattedLanguageClickListener(again, 0).onClick(again.checkHolder.checkBox);
        assertTrue(again.block.checked);
        new PreformattedLanguageClickListener(again, 1).onClick(again.getChildAt(2));
        popup = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        items = (android.view.ViewGroup) ((android.view.ViewGroup) popup.getContentView()).getChildAt(0);
        items.getChildAt(0).performClick();
        // Automatic is stored as an empty string, not null.
        assertEquals("", block.language);
    }
}

/*
 * Tests how RichSelection maps between a rich message's flattened plain text and its block layout,
 * using small hand-built fixtures. Helpers make textPlain leaves, nest text inside a wrapper, put
 * text into paragraph blocks, and build a MessageObject whose richLayout is a RichMessageLayout
 * created with 1000. Each test then calls findMatchRange, fromSelection, toPlainText or hasButton
 * on that message. Blocks are joined by a newline in the flattened text, and the expected offsets
 * count it. One test changes the account's maxLength and restores 4096 in a finally block so later
 * tests see the usual limit.
 */
package org.telegram.messenger;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.telegram.tgnet.TLRPC;
import org.telegram.tgnet.tl.TL_iv;

@RunWith(RobolectricTestRunner.class)
public class RichSelectionTest {

    static TL_iv.RichText plain(String s) {
        TL_iv.textPlain p = new TL_iv.textPlain();
        p.text = s;
        return p;
    }

    /**
     * Sets the wrapper's text and returns the same wrapper instead of a copy, so every call needs
     * a fresh wrapper instance.
     */
    static TL_iv.RichText wrap(TL_iv.RichText wrapper, TL_iv.RichText inner) {
        wrapper.text = inner;
        return wrapper;
    }

    static TL_iv.PageBlock paragraph(TL_iv.RichText text) {
        TL_iv.PageBlock b = new TL_iv.pageBlockParagraph();
        b.text = text;
        return b;
    }

    static MessageObject message(TL_iv.PageBlock... blocks) {
        TLRPC.TL_message m = new TLRPC.TL_message();
        m.rich_message = new TL_iv.RichMessage();
        for (TL_iv.PageBlock b : blocks) {
            m.rich_message.blocks.add(b);
        }
        MessageObject object = new MessageObject(UserConfig.selectedAccount, m);
        // The layout is attached by hand. Every offset the tests expect comes from this layout,
        // not from one a view would build.
        object.richLayout = new RichMessageLayout(m.rich_message, 1000);
        return object;
    }

    @Test
    public void searchMapsHitToLayoutOffsets() {
        MessageObject m = message(paragraph(plain("ab")), paragraph(wrap(new TL_iv.textBold(), plain("cde"))));
        // "ab\ncde": "D" matches at 4, which is 1 into block 1 laid out from 3.
        assertArrayEquals(new int[]{4, 5}, RichSelection.findMatchRange(m, "D", 0));
        // A hit on the separator newline alone maps to no block.
        assertNull(RichSelection.findMatchRange(m, "\n", 0));
        // Text that occurs nowhere also gives null.
        assertNull(RichSelection.findMatchRange(m, "zz", 0));
        // With 1 as the third argument, the only occurrence of "ab", at 0, is not returned, so the
        // result is null.
        assertNull(RichSelection.findMatchRange(m, "ab", 1));
    }

    @Test
    public void mathBlockIsFoundAndSelectable() {
        TL_iv.pageBlockMath math = new TL_iv.pageBlockMath();
        math.source = "E=mc2";
        MessageObject m = message(paragraph(plain("ab")), math);
        // "ab\nE=mc2": the formula is one atomic piece laid out from 3.
        assertArrayEquals(new int[]{3, 8}, RichSelection.findMatchRange(m, "mc", 0));
        // A selection from 0 to 100 runs past the end and is clipped to the whole text. The
        // formula block adds its source string as its text.
        assertEquals("ab\nE=mc2", RichSelection.toPlainText(RichSelection.fromSelection(0, 100, m).richTexts, null));
    }

    @Test
    public void copySelectionAcrossBlocksKeepsFormattingAndOffset() {
        MessageObject m = message(paragraph(plain("hello")), paragraph(wrap(new TL_iv.textBold(), plain("world"))));
        // The start 8 and end 2 are given in reverse order. The result covers flat positions 2 to
        // 8 of "hello\nworld", which is "llo\nwo", so either order is accepted.
        RichSelection sel = RichSelection.fromSelection(8, 2, m);
        ArrayList entities = new ArrayList();
        assertEquals("llo\nwo", RichSelection.toPlainText(sel.richTexts, entities));
        // offset is 2, the position in the first block where the copied text begins.
        assertEquals(2, sel.offset);
        TLRPC.MessageEntity bold = (TLRPC.MessageEntity) entities.get(0);
        assertTrue(bold instanceof TLRPC.TL_messageEntityBold);
        // The bold entity starts at 4 in "llo\nwo", where "wo" begins, and spans its 2 characters,
        // so entity positions are relative to the copied text.
        assertEquals(4, bold.offset);
        assertEquals(2, bold.length);
        // An empty selection gives nothing.
        assertNull(RichSelection.fromSelection(3, 3, m));
    }

    @Test
    public void selectionIsCutToLengthLimitAndBlockLimit() {
        MessagesController.getInstance(UserConfig.selectedAccount).maxLength = 7;
        try {
            MessageObject m = message(paragraph(plain("hello")), paragraph(plain("world")));
            // 5 code points of the first block, then 2 of the second.
            assertEquals("hello\nwo", RichSelection.toPlainText(RichSelection.fromSelection(0, 100, m).richTexts, null));
            // With a limit of 5, the first block uses up the whole limit. The second block is
            // dropped entirely and no trailing newline is left.
            MessagesController.getInstance(UserConfig.selectedAccount).maxLength = 5;
            assertEquals("hello", RichSelection.toPlainText(RichSelection.fromSelection(0, 100, m).richTexts, null));
            // Nothing fits after the start within the limit.
            MessagesController.getInstance(UserConfig.selectedAccount).maxLength = 0;
            assertNull(RichSelection.fromSelection(0, 100, m));
        } finally {
            // Restores the limit to 4096 even when an assertion fails, because MessagesController
            // keeps it per account across tests.
            MessagesController.getInstance(UserConfig.selectedAccount).maxLength = 4096;
        }
        // Forty short blocks fit easily within the length limit: b0 to b31 come to 86 characters
        // plus newlines. So the cut to 32 richTexts comes from a cap on the block count, and the
        // last block kept is "b31".
        TL_iv.PageBlock[] many = new TL_iv.PageBlock[40];
        for (int i = 0; i < many.length; i++) {
            many[i] = paragraph(plain("b" + i));
        }
        RichSelection sel = RichSelection.fromSelection(0, 1000, message(many));
        assertEquals(32, sel.richTexts.size());
        assertEquals("b31", RichSelection.toPlainText(new ArrayList(sel.richTexts.subList(31, 32)), null));
    }

    @Test
    public void buttonsAreCopiedAsPlainText() {
        TL_iv.textButton button = new TL_iv.textButton();
        button.text = plain("Go");
        TL_iv.textConcat concat = new TL_iv.textConcat();
        concat.texts.add(plain("Press "));
        concat.texts.add(wrap(new TL_iv.textItalic(), button));
        RichSelection sel = RichSelection.fromSelection(0, 100, message(paragraph(concat)));
        TL_iv.RichText copied = (TL_iv.RichText) sel.richTexts.get(0);
        // The copy has no button while the source concat still has one, so copying replaces the
        // button with its text and leaves the original unchanged.
        assertTrue(!RichSelection.hasButton(copied));
        assertTrue(RichSelection.hasButton(concat));
        ArrayList entities = new ArrayList();
        assertEquals("Press Go", RichSelection.toPlainText(sel.richTexts, entities));
        // The italic wrapper around the button survives in the copy as an italic entity.
        assertTrue(entities.get(0) instanceof TLRPC.TL_messageEntityItalic);
    }
}

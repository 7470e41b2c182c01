/*
 * Tests two cell factories and a focus handler outside any activity, using only the application
 * context. Each factory test makes a view through its factory, binds the same item to it several
 * times with changes between binds, and checks the view after each bind. The last test flips focus
 * on a rate field and checks the text it ends with.
 */
package cyrimex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.telegram.tgnet.TLRPC;
import org.telegram.tgnet.tl.TL_iv;
import org.telegram.ui.Components.x41;

import fields.RateFieldHolder;

@RunWith(RobolectricTestRunner.class)
public class PageCellsTest {

    final Context context = RuntimeEnvironment.getApplication();

    /** A row's document is wrapped in a local outgoing message once; a rebind keeps it and leaves the cell inactive. */
    @Test
    public void documentCellWrapsDocumentOnce() {
        DocumentCellFactory factory = new DocumentCellFactory();
        DocumentCellView view = (DocumentCellView) factory.d(context, null, 0, null);
        TLRPC.Document doc = new TLRPC.TL_document();
        doc.id = 5;
        MessageRow row = new MessageRow(MessageRow.TYPE_MEDIA, null);
        row.media = new RowMedia();
        row.media.document = doc;
        row.media.filePath = "/tmp/a.pdf";
        x41 item = x41.L(DocumentCellFactory.class);
        item.G = row;
        factory.b(view, item, false, null, null);
        // The asserts expect an id of -5 from document id 5, out set, and the row's file path as
        // attachPath.
        assertEquals(-5, view.messageObject.k.id);
        assertTrue(view.messageObject.k.out);
        assertEquals("/tmp/a.pdf", view.messageObject.k.attachPath);
        Object first = view.messageObject;
        view.setActive(true);
        // A second bind of the unchanged row keeps the same object and clears the active flag the
        // test set just before.
        factory.b(view, item, false, null, null);
        assertSame(first, view.messageObject);
        assertFalse(view.active);
        row.media.document = null;
        // Once the document is removed, the bind leaves the view with no message.
        factory.b(view, item, false, null, null);
        assertNull(view.messageObject);
    }

    /** A block cell clamps its selection to its blocks and makes media for all but collages and slideshows. */
    @Test
    public void blockCellClampsSelectionAndMakesMedia() {
        PageBlockCellFactory factory = new PageBlockCellFactory();
        PageBlockView view = (PageBlockView) factory.d(context, null, 0, null);
        TL_iv.pageBlockSlideshow show = new TL_iv.pageBlockSlideshow();
        show.items.add(new TL_iv.pageBlockParagraph());
        show.items.add(new TL_iv.pageBlockParagraph());
        IconType slides = new IconType(show);
        x41 item = x41.L(PageBlockCellFactory.class);
        item.G = slides;
        // 7 is past the slideshow's two items, so the bind clamps it to the last index, 1.
        view.selectedIndex = 7;
        factory.b(view, item, false, null, null);
        assertEquals(1, view.selectedIndex);
        assertNull(slides.media);
        IconType para = new IconType(new TL_iv.pageBlockParagraph());
        item.G = para;
        // A paragraph has no items, so the index is clamped to 0, and unlike the slideshow it gets
        // media.
        factory.b(view, item, false, null, null);
        assertEquals(0, view.selectedIndex);
        assertNotNull(para.media);
    }

    /** An empty rate field gets "0" when it loses focus, not when it gains it. */
    @Test
    public void emptyRateFieldBecomesZeroOnBlur() {
        RateFieldHolder holder = new RateFieldHolder(context);
        FocusChangeHandler handler = new FocusChangeHandler(holder, 2);
        handler.onFocusChange(holder.rateInput, true);
        assertEquals("", holder.rateInput.getText().toString());
        handler.onFocusChange(holder.rateInput, false);
        assertEquals("0", holder.rateInput.getText().toString());
    }
}

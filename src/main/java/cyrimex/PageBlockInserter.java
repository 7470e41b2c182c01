/*
 * Deferred edit command that changes the page's block list around one anchor item, chosen by type.
 * Type 0 rebinds a map block, and types 1 to 4 turn the anchor into a plain text block with styles
 * 0 to 3. The other types insert a new block after the anchor: a paragraph, a blockquote or
 * pullquote with an empty caption, a preformatted block, or a footer.
 */
package cyrimex;

import android.view.View;

import java.util.ArrayList;

import org.telegram.tgnet.tl.TL_iv;

public final class PageBlockInserter implements Runnable {
    public final int type;
    public final PageHolder holder;
    public final PageItem item;

    public PageBlockInserter(PageHolder holder, PageItem item, int type) {
        this.type = type;
        this.holder = holder;
        this.item = item;
    }

    @Override
    public final void run() {
        int kind = type;
        PageItem anchor = item;
        PageHolder pageHolder = holder;
        switch (kind) {
            case 0:
                ChatFragment chatFragment = pageHolder.fragment;
                View pageBlockView = chatFragment.findBlockView(anchor);
                // When the view found for the anchor is not a map view, the only effect is to
                // clear the page layout's loading state.
                if (pageBlockView instanceof MapBlockView) {
                    ((MapBlockView) pageBlockView).bind(anchor, chatFragment.getMapDelegate());
                } else {
                    chatFragment.contentView.setLoading(false);
                }
                return;
            case 1:
                pageHolder.fragment.setPlainTextBlock(anchor, 0);
                return;
            case 2:
                pageHolder.fragment.setPlainTextBlock(anchor, 1);
                return;
            case 3:
                pageHolder.fragment.setPlainTextBlock(anchor, 2);
                return;
            case 4:
                pageHolder.fragment.setPlainTextBlock(anchor, 3);
                return;
            case 5:
                pageHolder.fragment.insertBlockAfter(anchor, new TL_iv.pageBlockParagraph());
                return;
            case 6:
                ChatFragment quoteFragment = pageHolder.fragment;
                ArrayList list = ChatFragment.DEFAULT_BLOCKS;
                TL_iv.pageBlockBlockquote quote = new TL_iv.pageBlockBlockquote();
                // The quote is inserted with an empty text caption already set; the two zeros and
                // the false flags are passed to insertBlockWithCaption as they stand.
                quote.caption = new TL_iv.textEmpty();
                quoteFragment.insertBlockWithCaption(item, quote, 0, 0, false, false);
                return;
            case 7:
                ChatFragment pullquoteFragment = pageHolder.fragment;
                ArrayList list2 = ChatFragment.DEFAULT_BLOCKS;
                TL_iv.pageBlockPullquote quote2 = new TL_iv.pageBlockPullquote();
                quote2.caption = new TL_iv.textEmpty();
                pullquoteFragment.insertBlockWithCaption(item, quote2, 0, 0, false, false);
                return;
            case 8:
                pageHolder.fragment.insertBlockAfter(anchor, new TL_iv.pageBlockPreformatted());
                return;
            // Every type above 8, not only 9, inserts a footer.
            default:
                pageHolder.fragment.insertBlockAfter(anchor, new TL_iv.pageBlockFooter());
                return;
        }
    }
}

/*
 * Removes a block and the rest of its group from the page's block list, placing the change between
 * the layout listener's will-change and changed calls; the list is never left empty.
 */
package cyrimex;

import java.util.ArrayList;

import org.telegram.tgnet.tl.TL_iv;

public final class PageBlockRemover {
    public final ChatFragment pageView;

    public PageBlockRemover(ChatFragment chatPageView) {
        pageView = chatPageView;
    }

    public final void removeBlock(PageItem item) {
        PageItem row = null;
        ArrayList blocks = pageView.blocks;
        int index = blocks.indexOf(item);
        if (index >= 0) {
            // Items that are not in the list, or that canRemove rejects, leave everything
            // untouched.
            if (!ChatFragment.canRemove(item))
                return;
            int groupEnd = pageView.getGroupEnd(index);
            if (groupEnd >= blocks.size()) {
                groupEnd = blocks.size() - 1;
            }
            if (pageView.layoutListener != null) {
                pageView.layoutListener.onBlocksWillChange();
            }
            // Removal runs from the group end back to the start, so the indexes still to be
            // removed stay valid; the group end was clamped to the last index above.
            for (; groupEnd >= index; --groupEnd) {
                blocks.remove(groupEnd);
            }
            PageItem row1 = null;
            if (index > 0) {
                row1 = (PageItem) blocks.get(index - 1);
            }
            // The block before the removed range becomes the follow-up target only if it is
            // visible, not removable and not plain.
            if (row1 != null && !row1.hidden && !ChatFragment.canRemove(row1) && !ChatFragment.isPlainBlock(row1.block)) {
                row = row1;
            }
            if (blocks.isEmpty()) {
                // An emptied page gets a fresh paragraph, which then becomes the follow-up target.
                row = new PageItem(new TL_iv.pageBlockParagraph(), 0, 0);
                blocks.add(row);
            }

            pageView.contentView.setLoading(false);

            if (pageView.layoutListener != null) {
                pageView.layoutListener.onBlocksChanged();
            }
            if (row != null) {
                pageView.post(new PageViewTask(pageView, row, 22));
            }
        }
    }
}

package cyrimex;

import org.telegram.tgnet.tl.TL_iv;

/** One entry of a page's block list: a block, its nesting depth and group size. */
public class PageItem {

    public TL_iv.PageBlock block;
    public final int depth;
    public final int groupSize;
    public boolean hidden;

    public PageItem(TL_iv.PageBlock block, int depth, int groupSize) {
        this.block = block;
        this.depth = depth;
        this.groupSize = groupSize;
    }
}

package cyrimex;

import org.telegram.tgnet.tl.TL_iv;

/** A page block as an editor shows it: the block, whether it can be edited, its check mark. */
public class IconType {

    public TL_iv.PageBlock pageBlock;
    public boolean editable = true;
    public boolean checked;
    public BlockMedia media;

    public IconType(TL_iv.PageBlock pageBlock) {
        this.pageBlock = pageBlock;
    }
}

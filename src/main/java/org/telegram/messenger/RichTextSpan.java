package org.telegram.messenger;

import org.telegram.tgnet.tl.TL_iv;

/** Marks the laid-out text of one block text of a rich message; index is the block's index. */
public class RichTextSpan {

    public final TL_iv.RichText richText;
    public final int index;

    public RichTextSpan(TL_iv.RichText richText, int index) {
        this.richText = richText;
        this.index = index;
    }
}

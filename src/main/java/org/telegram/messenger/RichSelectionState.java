package org.telegram.messenger;

import java.util.ArrayList;

import org.telegram.tgnet.tl.TL_iv;

/**
 * A selection over the block texts of a rich message, from (startIndex, startOffset) to
 * (endIndex, endOffset); offsets are laid-out positions inside their block, and
 * Integer.MAX_VALUE as endOffset means to the block's end.
 */
public class RichSelectionState {

    public final RichMessageLayout layout;
    public final ArrayList texts;
    public int startIndex;
    public int startOffset;
    public RichTextSplitter startSplit;
    public int endIndex;
    public int endOffset;
    public RichTextSplitter endSplit;

    public RichSelectionState(RichMessageLayout layout, ArrayList texts, int startIndex, int startOffset, RichTextSplitter startSplit,
                              int endIndex, int endOffset, RichTextSplitter endSplit) {
        this.layout = layout;
        this.texts = texts;
        this.startIndex = startIndex;
        this.startOffset = startOffset;
        this.startSplit = startSplit;
        this.endIndex = endIndex;
        this.endOffset = endOffset;
        this.endSplit = endSplit;
    }

    /** The selected part of block i. */
    public TL_iv.RichText getText(int i) {
        int start = i == startIndex ? startOffset : 0;
        int end = i == endIndex ? endOffset : Integer.MAX_VALUE;
        if (start <= 0 && end == Integer.MAX_VALUE) {
            return (TL_iv.RichText) texts.get(i);
        }
        return getSplit(i).slice(start, end);
    }

    /** The splitter of block i. */
    public RichTextSplitter getSplit(int i) {
        if (i == startIndex && startSplit != null) {
            return startSplit;
        }
        if (i == endIndex && endSplit != null) {
            return endSplit;
        }
        return new RichTextSplitter(layout, (TL_iv.RichText) texts.get(i), i);
    }
}

/*
 * Converts between a rich message's tree of TL_iv rich texts and the flat text that users search,
 * select or copy. collectRichTexts gathers the text-bearing RichTexts from the page blocks in
 * reading order. appendText flattens each one, with one newline between blocks, and can also emit
 * message entities for formatting. findMatchRange maps a search hit in that flat text onto layout
 * offsets, and fromSelection maps two layout offsets back to rich-text pieces, cut to 32 blocks
 * and to the account's length limit. Layout offsets come from RichTextSpan spans in each cell's
 * Layout text, shifted by that cell's entry in layout.offsets, so cells and offsets must stay
 * parallel lists.
 */
package org.telegram.messenger;

import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.IdentityHashMap;
import java.util.WeakHashMap;

import org.telegram.tgnet.TLObject;
import org.telegram.tgnet.TLRPC;
import org.telegram.tgnet.tl.TL_iv;
import org.telegram.ui.Cells.TextLayoutCell;

/**
 * Result of fromSelection: the selected rich-text pieces plus the position where the selection
 * starts in the message's flattened text.
 */
public final class RichSelection {
    /**
     * Selected pieces in block order, each non-empty, with buttons already turned into plain text;
     * fromSelection never builds more than 32 entries.
     */
    public final ArrayList richTexts;
    /**
     * Start of the selection in the text made by flattening all block texts, counting one newline
     * for each block before the start block.
     */
    public final int offset;

    /** The textMath that stands for each math block, weakly held by its block. */
    private static final WeakHashMap<TL_iv.pageBlockMath, TL_iv.textMath> mathTexts = new WeakHashMap<>();

    public RichSelection(int offset, ArrayList richTexts) {
        this.richTexts = richTexts;
        this.offset = offset;
    }

    /**
     * Skips null and any text that flattens to nothing, so empty paragraphs or captions never
     * become entries; getTextLength flattens the whole subtree on every call.
     */
    public static void addIfNotEmpty(TL_iv.RichText richText, ArrayList richTexts) {
        if (richText != null && getTextLength(richText) > 0) {
            richTexts.add(richText);
        }
    }

    /**
     * Recursively appends the visible text of richText to sb. When entities is non-null it adds
     * one entity per formatting wrapper or custom emoji, with offset and length in sb's UTF-16
     * chars. A wrapper's entity is added after its content, so nested wrappers come out
     * inner-first: bold around italic "hi" at sb length 5 gives italic(5,2) and then bold(5,2).
     */
    public static void appendText(TL_iv.RichText richText, StringBuilder sb, ArrayList entities) {
        if (richText == null || (richText instanceof TL_iv.textEmpty)) {
            return;
        }
        // Images add no characters, so they take no room in any offset computed from this
        // flattened text.
        if (richText instanceof TL_iv.textImage) {
            return;
        }
        if (richText instanceof TL_iv.textPlain) {
            String text = ((TL_iv.textPlain) richText).text;
            if (text != null) {
                sb.append(text);
            }
            return;
        }
        // Math is flattened to its source string, and it maps to a single atomic item in
        // findOffset.
        if (richText instanceof TL_iv.textMath) {
            String source = ((TL_iv.textMath) richText).source;
            if (source != null) {
                sb.append(source);
            }
            return;
        }
        // Recorded before the content is appended, so the entity covers exactly what this node and
        // its children add.
        int start = sb.length();
        if (richText instanceof TL_iv.textCustomEmoji) {
            TL_iv.textCustomEmoji customEmoji = (TL_iv.textCustomEmoji) richText;
            // An empty alt falls back to a single emoji character, so the emoji still takes up
            // text and gets an entity.
            sb.append(TextUtils.isEmpty(customEmoji.alt) ? "😀" : customEmoji.alt);
            if (entities != null) {
                TLRPC.TL_messageEntityCustomEmoji emoji = new TLRPC.TL_messageEntityCustomEmoji();
                emoji.document_id = customEmoji.document_id;
                int end = sb.length();
                if (end > start) {
                    emoji.offset = start;
                    emoji.length = end - start;
                    entities.add(emoji);
                }
            }
            return;
        }
        // Parts are appended in order with no separator between them.
        if (richText instanceof TL_iv.textConcat) {
            ArrayList parts = richText.texts;
            for (int i = 0, size = parts.size(); i < size; i++) {
                appendText((TL_iv.RichText) parts.get(i), sb, entities);
            }
            return;
        }
        if (richText instanceof TL_iv.textDiff) {
            TL_iv.textDiff diff = (TL_iv.textDiff) richText;
            // A diff shows its new text unless that text is empty, in which case it shows the old
            // text; findOffset makes the same choice, so the offsets from both agree.
            appendText(TextHelper.SpanUtils.isEmptyText(diff.text) ? diff.old_text : diff.text, sb, entities);
            return;
        }
        // Any other node is treated as a wrapper around its single text field. Only the types
        // listed below add an entity, while others, such as buttons, only add their text.
        appendText(richText.text, sb, entities);

        if (entities != null) {
            TLRPC.MessageEntity entity = null;
            if (richText instanceof TL_iv.textBold) {
                entity = new TLRPC.TL_messageEntityBold();
            } else if (richText instanceof TL_iv.textItalic) {
                entity = new TLRPC.TL_messageEntityItalic();
            } else if (richText instanceof TL_iv.textUnderline) {
                entity = new TLRPC.TL_messageEntityUnderline();
            } else if (richText instanceof TL_iv.textStrike) {
                entity = new TLRPC.TL_messageEntityStrike();
            } else if (richText instanceof TL_iv.textFixed) {
                entity = new TLRPC.TL_messageEntityCode();
            } else if (richText instanceof TL_iv.textSpoiler) {
                entity = new TLRPC.TL_messageEntitySpoiler();
            } else if (richText instanceof TL_iv.textUrl) {
                TLRPC.TL_messageEntityTextUrl urlEntity = new TLRPC.TL_messageEntityTextUrl();
                urlEntity.url = ((TL_iv.textUrl) richText).url;
                entity = urlEntity;
            }
            if (entity != null) {
                int end = sb.length();
                // A wrapper whose content flattened to nothing adds no entity, so zero-length
                // entities never appear.
                if (end > start) {
                    entity.offset = start;
                    entity.length = end - start;
                    entities.add(entity);
                }
            }
        }
    }

    /**
     * True only when the message has a rich message and its layout was built for that exact object
     * (reference equality); a layout built for a different rich message object is rejected.
     */
    public static boolean isRichMessageSelected(MessageObject messageObject) {
        if (messageObject == null || messageObject.k == null || messageObject.k.rich_message == null || messageObject.richLayout == null) {
            return false;
        }
        return messageObject.richLayout.richMessage == messageObject.k.rich_message;
    }

    /**
     * Walks blocks depth first and appends each non-empty text-bearing RichText in reading order.
     * This order defines the block indices that findMatchRange and fromSelection use, and each
     * entry becomes one newline-separated line of the flat text. Block types and list-item kinds
     * not listed here add nothing, and a null list leaves richTexts unchanged.
     */
    public static void collectRichTexts(ArrayList blocks, ArrayList richTexts) {
        if (blocks == null) {
            return;
        }
        for (int i = 0, size = blocks.size(); i < size; i++) {
            TL_iv.PageBlock block = (TL_iv.PageBlock) blocks.get(i);
            if (block instanceof TL_iv.pageBlockParagraph
                || block instanceof TL_iv.pageBlockHeading1
                || block instanceof TL_iv.pageBlockHeading2
                || block instanceof TL_iv.pageBlockHeading3
                || block instanceof TL_iv.pageBlockHeading4
                || block instanceof TL_iv.pageBlockHeading5
                || block instanceof TL_iv.pageBlockHeading6
                || block instanceof TL_iv.pageBlockFooter
                || block instanceof TL_iv.pageBlockThinking
                || block instanceof TL_iv.pageBlockPreformatted) {
                addIfNotEmpty(block.text, richTexts);
            } else if (block instanceof TL_iv.pageBlockMath) {
                String source = ((TL_iv.pageBlockMath) block).source;
                if (!TextUtils.isEmpty(source)) {
                    // One textMath per block, so each walk gives the layout's spans and the
                    // identity maps the same object for it.
                    TL_iv.textMath math = mathTexts.get(block);
                    if (math == null) {
                        mathTexts.put((TL_iv.pageBlockMath) block, math = new TL_iv.textMath());
                    }
                    math.source = source;
                    richTexts.add(math);
                }
            } else if (block instanceof TL_iv.pageBlockBlockquote) {
                addIfNotEmpty(block.text, richTexts);
                addIfNotEmpty(((TL_iv.pageBlockBlockquote) block).caption, richTexts);
            } else if (block instanceof TL_iv.pageBlockBlockquoteBlocks) {
                TL_iv.pageBlockBlockquoteBlocks quote = (TL_iv.pageBlockBlockquoteBlocks) block;
                collectRichTexts(quote.blocks, richTexts);
                addIfNotEmpty(quote.caption, richTexts);
            } else if (block instanceof TL_iv.pageBlockPullquote) {
                addIfNotEmpty(block.text, richTexts);
                addIfNotEmpty(((TL_iv.pageBlockPullquote) block).caption, richTexts);
            } else if (block instanceof TL_iv.pageBlockList) {
                ArrayList items = ((TL_iv.pageBlockList) block).items;
                for (int j = 0, itemCount = items.size(); j < itemCount; j++) {
                    TL_iv.PageListItem item = (TL_iv.PageListItem) items.get(j);
                    if (item instanceof TL_iv.TL_pageListItemText) {
                        addIfNotEmpty(((TL_iv.TL_pageListItemText) item).text, richTexts);
                    } else if (item instanceof TL_iv.TL_pageListItemBlocks) {
                        collectRichTexts(((TL_iv.TL_pageListItemBlocks) item).blocks, richTexts);
                    }
                }
            } else if (block instanceof TL_iv.pageBlockOrderedList) {
                ArrayList items = ((TL_iv.pageBlockOrderedList) block).items;
                for (int j = 0, itemCount = items.size(); j < itemCount; j++) {
                    TL_iv.PageListOrderedItem item = (TL_iv.PageListOrderedItem) items.get(j);
                    if (item instanceof TL_iv.TL_pageListOrderedItemText) {
                        addIfNotEmpty(((TL_iv.TL_pageListOrderedItemText) item).text, richTexts);
                    } else if (item instanceof TL_iv.TL_pageListOrderedItemBlocks) {
                        collectRichTexts(((TL_iv.TL_pageListOrderedItemBlocks) item).blocks, richTexts);
                    }
                }
            } else if (block instanceof TL_iv.pageBlockTable) {
                // The table title comes first, then every cell row by row; each cell becomes its
                // own line of the flat text.
                TL_iv.pageBlockTable table = (TL_iv.pageBlockTable) block;
                addIfNotEmpty(table.title, richTexts);
                ArrayList rows = table.rows;
                for (int j = 0, rowCount = rows.size(); j < rowCount; j++) {
                    ArrayList cells = ((TL_iv.pageTableRow) rows.get(j)).cells;
                    for (int k = 0, cellCount = cells.size(); k < cellCount; k++) {
                        addIfNotEmpty(((TL_iv.pageTableCell) cells.get(k)).text, richTexts);
                    }
                }
            } else if (block instanceof TL_iv.pageBlockDetails) {
                TL_iv.pageBlockDetails details = (TL_iv.pageBlockDetails) block;
                addIfNotEmpty(details.title, richTexts);
                collectRichTexts(details.blocks, richTexts);
            } else if (block instanceof TL_iv.pageBlockPhoto) {
                // Media captions add the caption text first and then the credit.
                TL_iv.PageCaption caption = block.caption;
                if (caption != null) {
                    addIfNotEmpty(caption.text, richTexts);
                    addIfNotEmpty(caption.credit, richTexts);
                }
            } else if (block instanceof TL_iv.pageBlockVideo) {
                TL_iv.PageCaption caption = block.caption;
                if (caption != null) {
                    addIfNotEmpty(caption.text, richTexts);
                    addIfNotEmpty(caption.credit, richTexts);
                }
            } else if (block instanceof TL_iv.pageBlockAudio) {
                TL_iv.PageCaption caption = block.caption;
                if (caption != null) {
                    addIfNotEmpty(caption.text, richTexts);
                    addIfNotEmpty(caption.credit, richTexts);
                }
            } else if (block instanceof TL_iv.pageBlockMap) {
                TL_iv.PageCaption caption = block.caption;
                if (caption != null) {
                    addIfNotEmpty(caption.text, richTexts);
                    addIfNotEmpty(caption.credit, richTexts);
                }
            } else if (block instanceof TL_iv.pageBlockCollage) {
                // Collage items are walked as blocks before the collage's own caption.
                collectRichTexts(((TL_iv.pageBlockCollage) block).items, richTexts);
                TL_iv.PageCaption caption = block.caption;
                if (caption != null) {
                    addIfNotEmpty(caption.text, richTexts);
                    addIfNotEmpty(caption.credit, richTexts);
                }
            } else if (block instanceof TL_iv.pageBlockSlideshow) {
                collectRichTexts(((TL_iv.pageBlockSlideshow) block).items, richTexts);
                TL_iv.PageCaption caption = block.caption;
                if (caption != null) {
                    addIfNotEmpty(caption.text, richTexts);
                    addIfNotEmpty(caption.credit, richTexts);
                }
            }
        }
    }

    public static ArrayList extractBlockTexts(TL_iv.RichMessage richMessage) {
        // Returns a new list on every call, and an empty list for a null message.
        ArrayList basePath = new ArrayList();
        if (richMessage != null) {
            collectRichTexts(richMessage.blocks, basePath);
        }
        return basePath;
    }

    // Finds query after start in the plain text and returns its range in layout offsets
    public static int[] findMatchRange(MessageObject messageObject, String query, int start) {
        // Returns {startCursor, endCursor} in layout offsets. It returns null when the query is
        // empty, there is no layout, nothing matches, or the match cannot be placed on spans.
        if (messageObject == null || messageObject.richLayout == null || TextUtils.isEmpty(query)) {
            return null;
        }

        RichMessageLayout layout = messageObject.richLayout;
        TL_iv.RichMessage richMessage = layout.richMessage;
        ArrayList cells = layout.cells;

        ArrayList blockTexts = extractBlockTexts(richMessage);
        if (blockTexts.isEmpty()) {
            return null;
        }

        // blockStarts[i] is where block i begins in fullText: for blocks "ab" and "cde", fullText
        // is "ab\ncde" and blockStarts is {0, 3}.
        int[] blockStarts = new int[blockTexts.size()];
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < blockTexts.size(); i++) {
            if (i > 0) {
                builder.append('\n');
            }
            blockStarts[i] = builder.length();
            appendText((TL_iv.RichText) blockTexts.get(i), builder, null);
        }

        String fullText = builder.toString();
        // The search starts at start, and a negative result means no match.
        int textStart = MessageObject.findIndex(start, fullText, query);
        if (textStart < 0) {
            return null;
        }
        // textEnd is exclusive.
        int textEnd = textStart + query.length();

        // Map RichText leaves from layout cells
        IdentityHashMap blockRanges = new IdentityHashMap();
        // The map is keyed by object identity. Each block's RichText maps to the first span found
        // for it, stored as {layoutStart, layoutEnd, span.index}; later spans for the same object
        // are ignored.
        for (int c = 0; c < cells.size(); c++) {
            CharSequence text = getLayoutText((TextLayoutCell) cells.get(c));
            if (!(text instanceof Spanned)) {
                continue;
            }
            Spanned spanned = (Spanned) text;
            // cellOffset turns a position within this cell's text into a layout-wide offset.
            int cellOffset = ((Integer) layout.offsets.get(c));

            RichTextSpan[] spans = spanned.getSpans(0, spanned.length(), RichTextSpan.class);
            for (int i = 0; i < spans.length; i++) {
                RichTextSpan span = spans[i];
                if (!blockRanges.containsKey(span.richText)) {
                    int spanStart = spanned.getSpanStart(span) + cellOffset;
                    int spanEnd = spanned.getSpanEnd(span) + cellOffset;
                    blockRanges.put(span.richText, new int[] { spanStart, spanEnd, span.index });
                }
            }
        }

        // Picks the first block ending after the match start and the last block starting before
        // the match end, using only blocks that have a span. A match [4,6) in "ab\ncde" falls in
        // block 1, which covers [3,6), so firstIndex and lastIndex are both 1.
        int firstIndex = -1;
        int lastIndex = -1;
        for (int i = 0; i < blockTexts.size(); i++) {
            int blockStart = blockStarts[i];
            int blockEnd = blockStart + getTextLength((TL_iv.RichText) blockTexts.get(i));
            if (firstIndex < 0 && textStart < blockEnd && blockRanges.containsKey(blockTexts.get(i))) {
                firstIndex = i;
            }
            if (blockStarts[i] < textEnd && blockRanges.containsKey(blockTexts.get(i))) {
                lastIndex = i;
            }
        }
        // firstIndex can pass lastIndex when the match covers only a separator newline: a match
        // [2,3) in "ab\ncde" gives first 1 and last 0.
        if (firstIndex < 0 || lastIndex < 0 || firstIndex > lastIndex) {
            return null;
        }

        int[] firstRange = (int[]) blockRanges.get(blockTexts.get(firstIndex));
        int[] lastRange = (int[]) blockRanges.get(blockTexts.get(lastIndex));

        // Converts flat-text positions into positions inside the first and last block, clamped to
        // each block: textStart 4 with block start 3 gives local start 1.
        int firstLocalStart = Math.max(0, textStart - blockStarts[firstIndex]);
        int lastLocalEnd = Math.min(getTextLength((TL_iv.RichText) blockTexts.get(lastIndex)), textEnd - blockStarts[lastIndex]);

        // Maps the flattened positions to positions in the block's built spannable, whose length
        // can differ; the start takes the left edge of an atomic leaf and the end takes its right
        // edge.
        int firstStartOffset = getOffsetInText(layout, (TL_iv.RichText) blockTexts.get(firstIndex), firstRange[2], firstLocalStart, false);
        int lastEndOffset = getOffsetInText(layout, (TL_iv.RichText) blockTexts.get(lastIndex), lastRange[2], lastLocalEnd, true);

        // Each offset is capped at its span's length, so the cursor stays within the block's span
        // range.
        int startCursor = firstRange[0] + Math.min(firstStartOffset, firstRange[1] - firstRange[0]);
        int endCursor = lastRange[0] + Math.min(lastEndOffset, lastRange[1] - lastRange[0]);

        // A collapsed or reversed range means the match maps to nothing visible.
        if (endCursor <= startCursor) {
            return null;
        }

        return new int[] { startCursor, endCursor };
    }

    /**
     * Length in UTF-16 chars of the flattened text, with entities skipped; the string is rebuilt
     * on every call, so calls inside loops pay for the whole subtree each time.
     */
    public static int getTextLength(TL_iv.RichText richText) {
        StringBuilder builder = new StringBuilder();
        appendText(richText, builder, null);
        return builder.toString().length();
    }

    /**
     * Same flattening as findMatchRange, with one newline between entries; entity offsets are
     * relative to the returned string, newlines included, and outEntities may be null to skip
     * entities.
     */
    public static String toPlainText(ArrayList richTexts, ArrayList outEntities) {
        StringBuilder builder = new StringBuilder();
        if (richTexts != null) {
            for (int i = 0; i < richTexts.size(); i++) {
                if (i > 0) {
                    builder.append('\n');
                }
                appendText((TL_iv.RichText) richTexts.get(i), builder, outEntities);
            }
        }
        return builder.toString();
    }

    /**
     * Maps targetOffset, a position in richText's flattened text, to a position in the spannable
     * that richLayout.buildSpannable builds for it; cellIndex is passed through to buildSpannable.
     * When no leaf covers the target, it returns the spannable's length. countEndBoundary lets a
     * position exactly at a leaf's end resolve inside that leaf, which is what range ends need.
     */
    public static int getOffsetInText(RichMessageLayout richLayout, TL_iv.RichText richText, int cellIndex, int targetOffset, boolean countEndBoundary) {
        IdentityHashMap ranges = new IdentityHashMap();
        SpannableStringBuilder align = richLayout.buildSpannable(richText, cellIndex, ranges);
        // A one-element array, so all recursive calls share one running source position.
        int[] pos = new int[] { 0 };
        int result = findOffset(richText, ranges, targetOffset, countEndBoundary, pos);
        return result < 0 ? align.length() : result;
    }

    // pos[0] accumulates the source length of the leaves already passed
    public static int findOffset(TL_iv.RichText richText, IdentityHashMap ranges, int targetOffset, boolean countEndBoundary, int[] pos) {
        // Returns -1 when the target is not inside this subtree; images and empty texts take no
        // source length, matching appendText.
        if (richText == null || (richText instanceof TL_iv.textEmpty) || (richText instanceof TL_iv.textImage)) {
            return -1;
        }
        // ranges holds {start, end} in the built spannable for each leaf object, as filled by
        // buildSpannable; a leaf missing from it still moves pos forward.
        int[] range = (int[]) ranges.get(richText);
        if (richText instanceof TL_iv.textConcat) {
            ArrayList parts = richText.texts;
            // Parts are tried in order and the first that covers the target wins; each part passed
            // over has already moved pos forward.
            for (int i = 0, size = parts.size(); i < size; i++) {
                int inner = findOffset((TL_iv.RichText) parts.get(i), ranges, targetOffset, countEndBoundary, pos);
                if (inner >= 0) {
                    return inner;
                }
            }
            return -1;
        } else if (richText instanceof TL_iv.textDiff) {
            TL_iv.textDiff diff = (TL_iv.textDiff) richText;
            return findOffset(TextHelper.SpanUtils.isEmptyText(diff.text) ? diff.old_text : diff.text, ranges, targetOffset, countEndBoundary, pos);
        } else if (richText instanceof TL_iv.textPlain || richText instanceof TL_iv.textMath || richText instanceof TL_iv.textCustomEmoji || richText instanceof TL_iv.textButton) { // maps 1:1 into span
            // local is the target relative to this leaf, and pos moves forward before the bounds
            // test so later siblings see the right base. Without countEndBoundary a leaf covers
            // local 0..len-1; with it, 0..len, so an end that falls exactly on a boundary lands in
            // the earlier leaf.
            int sourceLength = getTextLength(richText);
            int local = targetOffset - pos[0];
            pos[0] += sourceLength;
            if (range == null || (countEndBoundary ? local > sourceLength : local >= sourceLength)) {
                return -1;
            }
            // Plain text whose laid-out range matches its source length maps char for char: range
            // {10,15}, sourceLength 5 and local 2 give 12.
            if (richText instanceof TL_iv.textPlain && range[1] - range[0] == sourceLength) {
                return range[0] + Math.max(0, local);
            }
            // Other leaves, including plain text whose laid-out length differs, are atomic: a
            // start lands on their left edge, and an end past their first char lands on their
            // right edge.
            return countEndBoundary && local > 0 ? range[1] : range[0];
        } else { // formatting wrapper: descend into the inner text
            return findOffset(richText.text, ranges, targetOffset, countEndBoundary, pos);
        }
    }

    // Builds the rich texts between two layout offsets, trimmed to the account's length limit and 32 blocks
    public static RichSelection fromSelection(final int selectionStart, final int selectionEnd, MessageObject messageObject) {
        // Selection bounds may come in either order. Both ends must hit spans whose RichText is
        // one of the message's block texts.
        if (!isRichMessageSelected(messageObject)) {
            return null;
        }
        RichMessageLayout layout = messageObject.richLayout;
        // limit is compared against code points below, not UTF-16 chars.
        int limit = MessagesController.getInstance(messageObject.currentAccount).maxLength;
        ArrayList blockTexts = extractBlockTexts(layout.richMessage);

        // Identity map from each block text to its reading-order index.
        IdentityHashMap indexMap = new IdentityHashMap();
        for (int i = 0; i < blockTexts.size(); i++) {
            indexMap.put((TL_iv.RichText) blockTexts.get(i), i);
        }

        // The start searches forward from the lower bound and the end searches backward from the
        // upper bound, so bounds that fall between spans move inward to the nearest selectable
        // span.
        SpanHolder.SpanHit startHit = findSpanBoundary(layout, Math.min(selectionStart, selectionEnd), true, indexMap);
        SpanHolder.SpanHit endHit = findSpanBoundary(layout, Math.max(selectionStart, selectionEnd), false, indexMap);
        if (startHit == null || endHit == null) {
            return null;
        }

        int startIndex = (int) indexMap.get(((RichTextSpan) startHit.span).richText);
        int endIndex = (int) indexMap.get(((RichTextSpan) endHit.span).richText);
        // Empty and reversed selections are rejected: start and end both in the same block at
        // innerOffset 4 gives nothing.
        if (startIndex > endIndex || (startIndex == endIndex && startHit.innerOffset >= endHit.innerOffset)) {
            return null;
        }

        RichTextSplitter startSplit = RichTextSplitter.split(layout, startHit);
        // When both ends are in one block, one splitter serves both.
        RichTextSplitter endSplit = (startIndex == endIndex) ? startSplit : RichTextSplitter.split(layout, endHit);
        if (startSplit == null || endSplit == null) {
            return null;
        }

        // The trimming below changes state. endSplit is cleared whenever the end moves to a
        // different block, since that splitter belongs to the old end block.
        RichSelectionState state = new RichSelectionState(layout, blockTexts, startIndex, startHit.innerOffset, startSplit, endIndex, endHit.innerOffset, endSplit);
        // With more than 32 blocks, only blocks startIndex..startIndex+31 are kept and the new
        // last block runs to its end: start 5 and end 40 keeps 5..36.
        if (endIndex - startIndex + 1 > 32) {
            state.endIndex = startIndex + 31;
            if (state.endIndex != endIndex) {
                state.endSplit = null;
            }
            state.endOffset = Integer.MAX_VALUE;
        }

        // Trim the end so that the total length fits into limit code points.
        for (int pass = 0; pass < 8 && state.endIndex >= startIndex; pass++) {
            boolean trimmed = false;
            int total = 0;
            for (int i = startIndex; i <= state.endIndex; i++) {
                TL_iv.RichText text = state.getText(i);
                StringBuilder sb = new StringBuilder();
                appendText(text, sb, null);
                String s = sb.toString();
                // Counted in code points, so a surrogate pair counts as one. With limit 10 and
                // blocks of 6 and 7 code points, the second block is cut after 4.
                int len = s.codePointCount(0, s.length());

                if (total + len > limit) {
                    trimmed = true;
                    int remaining = limit - total;
                    int endOffset;
                    // remaining <= 0 means the blocks before this one already used up the whole
                    // limit.
                    if (remaining <= 0) {
                        endOffset = -1;
                    } else {
                        // Turns the remaining code-point count into a char index in s.
                        int offsetInText = s.offsetByCodePoints(0, remaining);
                        RichTextSplitter splitter = state.getSplit(i);
                        // In the start block, the length of the head before the selection start,
                        // sliced by startSplit, is added so the offset counts from the beginning
                        // of the full block text in state.texts.
                        if (i == startIndex && state.startOffset > 0) {
                            TL_iv.RichText head = state.startSplit.slice(0, state.startOffset);
                            if (head != null) {
                                offsetInText += getTextLength(head);
                            }
                        }
                        // Turns the flattened offset into a layout-relative offset, in the same
                        // units as startOffset and endOffset.
                        endOffset = getOffsetInText(state.layout, (TL_iv.RichText) state.texts.get(i), splitter.offset, offsetInText, false);
                    }

                    // The end moves back to the previous block in three cases: nothing fits, the
                    // cut would land at or before where the selection starts in this block, or the
                    // cut would not shorten the current end.
                    if (remaining <= 0 || (i == state.startIndex ? endOffset <= state.startOffset : endOffset <= 0) || (i == state.endIndex && endOffset >= state.endOffset)) {
                        if (i - 1 != state.endIndex) {
                            state.endSplit = null;
                        }
                        state.endIndex = i - 1;
                        state.endOffset = Integer.MAX_VALUE;
                        break;
                    }

                    // Otherwise the end moves into this block at the mapped offset and the pass
                    // stops.
                    if (i != state.endIndex) {
                        state.endSplit = null;
                    }
                    state.endIndex = i;
                    state.endOffset = endOffset;
                    break;
                }
                total += len;
            }
            if (!trimmed) {
                break;
            }
        }
        // Everything was trimmed away, for example when the first block alone can hold no text
        // within the limit.
        if (state.endIndex < startIndex) {
            return null;
        }

        ArrayList richTexts = new ArrayList();
        for (int i = startIndex; i <= state.endIndex; i++) {
            // Buttons become plain text, and pieces that flatten to nothing, or that
            // convertButtons returns as null, are dropped.
            TL_iv.RichText richText = convertButtons(state.getText(i));
            if (richText != null && getTextLength(richText) > 0) {
                richTexts.add(richText);
            }
        }
        if (richTexts.isEmpty() || richTexts.size() > 32) {
            return null;
        }

        // start offset of the selection in the plain text of the whole message
        int offsetInMessage = 0;
        // Each earlier block adds its length plus one separator newline, matching toPlainText:
        // blocks of 2 and 3 chars before the start give 2+1+3+1=7.
        for (int i = 0; i < startIndex; i++) {
            offsetInMessage += getTextLength((TL_iv.RichText) blockTexts.get(i)) + 1;
        }
        // The slice before the start hit's inner offset adds the start's position inside its
        // block; a null slice adds nothing.
        TL_iv.RichText startSlice = startSplit.slice(0, startHit.innerOffset);
        return new RichSelection(startSlice == null ? offsetInMessage : offsetInMessage + getTextLength(startSlice), richTexts);
    }

    public static CharSequence getLayoutText(TextLayoutCell textLayoutCell) {
        // Text of a cell's Layout, or null when the cell or its layout is missing; callers treat
        // null as length 0 or skip the cell.
        Layout textLayout = textLayoutCell == null ? null : textLayoutCell.getLayout();
        if (textLayout == null) {
            return null;
        }
        return textLayout.getText();
    }

    public static boolean hasButton(TL_iv.RichText richText) {
        // True if a textButton appears anywhere in the tree, looking through concat parts and the
        // text field of wrapper nodes.
        if (richText == null) {
            return false;
        }
        if (richText instanceof TL_iv.textButton) {
            return true;
        }
        if (richText instanceof TL_iv.textConcat) {
            ArrayList children = richText.texts;
            for (int i = 0, size = children.size(); i < size; i++) {
                if (hasButton((TL_iv.RichText) children.get(i))) {
                    return true;
                }
            }
            return false;
        }
        return hasButton(richText.text);
    }

    // Find the nearest RichTextSpan in the direction of the travel
    public static SpanHolder.SpanHit findSpanBoundary(RichMessageLayout layout, int boundary, boolean forward, IdentityHashMap indexMap) {
        // Returns the nearest selectable span reaching past boundary: the one after it when
        // forward, the one before it when backward. innerOffset is the boundary's position inside
        // that span, clamped to the span. Returns null when no span is found.
        ArrayList cells = layout.cells;
        ArrayList offsets = layout.offsets;
        int total = cells.size();
        int step = forward ? 1 : -1;

        // Walk to the first cell containing the boundary
        int i = forward ? 0 : total - 1;
        // Forward stops at the first cell ending after boundary, backward at the last cell
        // starting before it. With cells at offsets 0 and 10 of lengths 10 and 5, boundary 10
        // stops forward at cell 1 and backward at cell 0.
        while (forward ? i < total : i >= 0) {
            int offset = (int) offsets.get(i);
            CharSequence text = getLayoutText((TextLayoutCell) cells.get(i));
            int length = text == null ? 0 : text.length();
            if (forward ? offset + length > boundary : offset < boundary) {
                break;
            }
            i += step;
        }

        // Only the first cell visited is searched relative to boundary; later cells are searched
        // from their near edge, the start going forward and the end going backward.
        boolean searchEdgeCell = true;
        while (forward ? i < total : i >= 0) {
            int offset = (int) offsets.get(i);
            CharSequence text = getLayoutText((TextLayoutCell) cells.get(i));
            if (text instanceof Spanned) {
                Spanned spanned = (Spanned) text;
                // The boundary is turned into a position local to this cell and clamped to its
                // text.
                int start = searchEdgeCell ? Math.max(0, Math.min(text.length(), boundary - offset)) : (forward ? 0 : text.length());

                RichTextSpan[] spans = spanned.getSpans(0, text.length(), RichTextSpan.class);
                if (spans != null && spans.length != 0) {
                    // Spans are sorted with SpanOrderComparator for the direction of travel, and
                    // the first selectable span that still reaches past start is taken.
                    Arrays.sort(spans, new SpanOrderComparator(forward, spanned));
                    for (RichTextSpan span : spans) {
                        // Spans whose text is not in the block list cannot be indexed and are
                        // skipped.
                        if (!indexMap.containsKey(span.richText)) {
                            continue;
                        }
                        int spanStart = spanned.getSpanStart(span);
                        int spanEnd = spanned.getSpanEnd(span);
                        // Forward skips spans ending at or before start; backward skips spans
                        // beginning at or after it.
                        if (forward ? spanEnd <= start : spanStart >= start) {
                            continue;
                        }
                        // Forward with start 3: a span [5,9) gives innerOffset 0, and a span [2,9)
                        // gives innerOffset 1.
                        int inner = forward ? Math.max(start, spanStart) : Math.min(start, spanEnd);
                        SpanHolder.SpanHit hit = new SpanHolder.SpanHit(0);
                        hit.span = span;
                        hit.innerOffset = inner - spanStart;
                        hit.text = spanned;
                        // hit.start is the span start within the cell, not a layout-wide offset.
                        hit.start = spanStart;
                        return hit;
                    }
                }
            }
            searchEdgeCell = false;
            i += step;
        }
        return null;
    }

    public static TL_iv.RichText convertButtons(TL_iv.RichText richText) {
        // Replaces every textButton with a textPlain holding its label from plainTextOf. A tree
        // without buttons is returned as the same object, a concat is rebuilt from its converted
        // parts, and other wrappers are deep-copied with their text replaced.
        if (richText == null || !hasButton(richText)) {
            return richText;
        }
        if (richText instanceof TL_iv.textButton) {
            TL_iv.textPlain textPlain = new TL_iv.textPlain();
            textPlain.text = RichMessageLayout.plainTextOf(richText.text);
            return textPlain;
        }
        if (richText instanceof TL_iv.textConcat) {
            TL_iv.RichText textConcat = new TL_iv.textConcat();
            ArrayList children = richText.texts;
            for (int i = 0, size = children.size(); i < size; i++) {
                TL_iv.RichText child = (TL_iv.RichText) children.get(i);
                textConcat.texts.add(convertButtons(child));
            }
            return textConcat;
        }
        TL_iv.RichText richText2;
        // If the deep copy throws, the error is logged and null is returned, and fromSelection
        // then drops this piece.
        try {
            richText2 = TLObject.deepCopy(richText, new DeepCopyFactory(22));
        } catch (Exception e) {
            richText2 = null;
            FileLog.logError(e);
        }
        if (richText2 == null) {
            return null;
        }
        // The converted inner text is set on the copy, not on richText.
        richText2.text = convertButtons(richText.text);
        return richText2;
    }
}

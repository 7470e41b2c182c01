/*
 * Models formatted text and instant-view page structure as plain mutable data holders with no
 * behaviour of their own. RichText nodes form a tree: wrapper kinds reach one child through text,
 * and nodes with several parts list them in texts. PageBlock kinds carry either text with a
 * caption or nested blocks, so pages, lists, details, quotes, collages and slideshows can nest to
 * any depth. Every list field starts as an empty ArrayList. Buttons reuse the inline button type
 * and style from TL_keyboard.
 */
package org.telegram.tgnet.tl;

import java.util.ArrayList;

import org.telegram.tgnet.TLObject;

/** Instant-view protocol types: rich texts and the page blocks that rich messages are made of. */
public class TL_iv {

    /** A node of formatted text: wrappers hold one inner text, concatenations hold several. */
    public static abstract class RichText extends TLObject {
        /**
         * Child of wrapper kinds such as textBold or textUrl. A subclass that redeclares a field
         * named text hides this one, so reading text through a RichText reference always yields
         * this RichText field.
         */
        public RichText text;
        /**
         * Starts as an empty list, so code walking children needs no null check unless the field
         * is reassigned.
         */
        public ArrayList<RichText> texts = new ArrayList<>();
    }

    public static class textEmpty extends RichText {
    }

    public static class textPlain extends RichText {
        /**
         * Hides the inherited RichText text. Through a RichText reference this string is not
         * visible, so cast to textPlain before reading the characters.
         */
        public String text;
    }

    public static class textImage extends RichText {
        public long document_id;
        public int w;
        public int h;
    }

    public static class textMath extends RichText {
        public String source;
    }

    public static class textCustomEmoji extends RichText {
        public String alt;
        public long document_id;
    }

    public static class textConcat extends RichText {
    }

    /** An edited text: the new text, and the old one it replaced. */
    public static class textDiff extends RichText {
        /**
         * The inherited text holds the replacement, and this field holds what it replaced, so both
         * can be shown side by side.
         */
        public RichText old_text;
    }

    public static class textUrl extends RichText {
        public String url;
        public long webpage_id;
    }

    /** An inline button inside a text; its label is the inner text. */
    public static class textButton extends RichText {
        /**
         * What a press does comes from the InlineButtonType subclass: url, callback data or copy
         * text.
         */
        public TL_keyboard.InlineButtonType type;
        public TL_keyboard.RichButtonStyle style;
    }

    public static class textBold extends RichText {
    }

    public static class textItalic extends RichText {
    }

    public static class textUnderline extends RichText {
    }

    public static class textStrike extends RichText {
    }

    public static class textFixed extends RichText {
    }

    public static class textSpoiler extends RichText {
    }

    /** A message made of page blocks. */
    public static class RichMessage extends TLObject {
        public ArrayList<PageBlock> blocks = new ArrayList<>();
    }

    public static class PageCaption extends TLObject {
        public RichText text;
        public RichText credit;
    }

    public static abstract class PageBlock extends TLObject {
        public RichText text;
        public PageCaption caption;
    }

    public static class pageBlockParagraph extends PageBlock {
    }

    public static class pageBlockHeading1 extends PageBlock {
    }

    public static class pageBlockHeading2 extends PageBlock {
    }

    public static class pageBlockHeading3 extends PageBlock {
    }

    public static class pageBlockHeading4 extends PageBlock {
    }

    public static class pageBlockHeading5 extends PageBlock {
    }

    public static class pageBlockHeading6 extends PageBlock {
    }

    public static class pageBlockFooter extends PageBlock {
    }

    public static class pageBlockThinking extends PageBlock {
    }

    public static class pageBlockPhoto extends PageBlock {
    }

    public static class pageBlockVideo extends PageBlock {
    }

    public static class pageBlockAudio extends PageBlock {
    }

    public static class pageBlockMap extends PageBlock {
    }

    public static class pageBlockPreformatted extends PageBlock {
        /**
         * Starts non-null, so it can be read without a check.
         */
        public String language = "";
    }

    public static class pageBlockMath extends PageBlock {
        public String source;
    }

    public static class pageBlockBlockquote extends PageBlock {
        /**
         * Hides PageBlock's PageCaption caption with a RichText. Code holding a PageBlock
         * reference sees the inherited PageCaption, so cast to this class to read it.
         */
        public RichText caption;
    }

    public static class pageBlockBlockquoteBlocks extends PageBlock {
        /**
         * Nested blocks, which may themselves be quotes, lists or any other PageBlock.
         */
        public ArrayList<PageBlock> blocks = new ArrayList<>();
        /**
         * Hides the inherited PageCaption caption, as in pageBlockBlockquote.
         */
        public RichText caption;
    }

    public static class pageBlockPullquote extends PageBlock {
        /**
         * Hides the inherited PageCaption caption, as in pageBlockBlockquote.
         */
        public RichText caption;
    }

    public static abstract class PageListItem extends TLObject {
    }

    public static class TL_pageListItemText extends PageListItem {
        public RichText text;
    }

    public static class TL_pageListItemBlocks extends PageListItem {
        public ArrayList<PageBlock> blocks = new ArrayList<>();
    }

    public static abstract class PageListOrderedItem extends TLObject {
        /**
         * Kept as a string rather than a number, so the marker is stored exactly as given.
         */
        public String num;
    }

    public static class TL_pageListOrderedItemText extends PageListOrderedItem {
        public RichText text;
    }

    public static class TL_pageListOrderedItemBlocks extends PageListOrderedItem {
        public ArrayList<PageBlock> blocks = new ArrayList<>();
    }

    public static class pageBlockList extends PageBlock {
        /**
         * Each item holds either one RichText or a list of nested blocks.
         */
        public ArrayList<PageListItem> items = new ArrayList<>();
    }

    public static class pageBlockOrderedList extends PageBlock {
        public ArrayList<PageListOrderedItem> items = new ArrayList<>();
    }

    public static class pageTableCell extends TLObject {
        public RichText text;
    }

    public static class pageTableRow extends TLObject {
        public ArrayList<pageTableCell> cells = new ArrayList<>();
    }

    public static class pageBlockTable extends PageBlock {
        /**
         * A separate title, distinct from the inherited caption.
         */
        public RichText title;
        public ArrayList<pageTableRow> rows = new ArrayList<>();
    }

    public static class pageBlockDetails extends PageBlock {
        public RichText title;
        /**
         * Child blocks of this section, nested like those of a page.
         */
        public ArrayList<PageBlock> blocks = new ArrayList<>();
        public boolean open;
    }

    public static class pageBlockCollage extends PageBlock {
        /**
         * Holds whole PageBlocks, so photo and video blocks nest here with their own captions.
         */
        public ArrayList<PageBlock> items = new ArrayList<>();
    }

    public static class pageBlockSlideshow extends PageBlock {
        public ArrayList<PageBlock> items = new ArrayList<>();
    }

    /** A row of inline buttons. */
    public static class pageBlockButtonRow extends PageBlock {
        /**
         * Each entry is a RichText textButton, so its label is a text tree and its type and style
         * travel with it.
         */
        public ArrayList<textButton> buttons = new ArrayList<>();
    }

    public static abstract class Page extends TLObject {
        public String url;
        /** The page's local copy, when it was saved. */
        public java.io.File local;
        /**
         * The top-level blocks in reading order; each may contain further blocks.
         */
        public ArrayList<PageBlock> blocks = new ArrayList<>();
    }

    public static class TL_page extends Page {
    }
}

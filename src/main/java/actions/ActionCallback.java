package actions;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

import cyrimex.ChatFragment;
import cyrimex.PageItem;
import cyrimex.PageBlockRemover;
import cyrimex.RichMessageSheet;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.InsertButtonView;
import org.telegram.messenger.RichMessageLayout;
import org.telegram.tgnet.tl.TL_iv;
import org.telegram.ui.Cells.EditField;
import org.telegram.ui.Components.ContentAdapter;
import org.telegram.ui.Components.x41;

/**
 * Fills a sheet's list and takes its row actions; kind 21: the rich-message sheet, whose list is
 * its title row, input, insert buttons, then the blocks of the chat's page (tap a block: convert
 * it, "Remove": take it off), and whose insert buttons add the typed text as a new block.
 */
public class ActionCallback implements ContentAdapter.Filler, InsertButtonView.Listener {

    public final Object target;
    public final int kind;

    public ActionCallback(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void fill(ArrayList<x41> items, ContentAdapter adapter) {
        if (kind != 21) {
            return;
        }
        RichMessageSheet sheet = (RichMessageSheet) target;
        sheet.insertButton.setListener(this);
        items.add(viewRow(sheet.headerLayout));
        items.add(viewRow(sheet.inputLayout));
        items.add(viewRow(sheet.buttonLayout));
        if (!(sheet.parentFragment instanceof ChatFragment)) {
            return;
        }
        ChatFragment chat = (ChatFragment) sheet.parentFragment;
        items.add(x41.u(String.valueOf(sheet.getTitle())));
        chat.applyEdits();
        for (Object o : chat.blocks) {
            PageItem item = (PageItem) o;
            if (!item.hidden) {
                items.add(viewRow(blockRow(sheet, chat, item)));
            }
        }
    }

    @Override
    public void onInsert(int type) {
        if (kind != 21) {
            return;
        }
        RichMessageSheet sheet = (RichMessageSheet) target;
        if (!(sheet.parentFragment instanceof ChatFragment)) {
            return;
        }
        EditField edit = sheet.inputCell.editField;
        ((ChatFragment) sheet.parentFragment).insertBlock(type, edit.getText().toString().trim());
        // The field is emptied for the next block; the page, not an edit, is what the sheet now holds.
        sheet.richMessage = null;
        edit.setText("");
        pageChanged(sheet);
    }

    /** The sheet holds the chat's page while it has a block with text, and shows it again. */
    public static void pageChanged(RichMessageSheet sheet) {
        TL_iv.RichMessage page = ((ChatFragment) sheet.parentFragment).pageMessage();
        sheet.richMessage = page.blocks.isEmpty() ? null : page;
        sheet.updateSendButton();
        if (sheet.contentList != null) {
            sheet.contentList.update();
        }
    }

    private static x41 viewRow(View view) {
        x41 item = new x41(x41.TYPE_CUSTOM);
        item.G = view;
        return item;
    }

    private static View blockRow(RichMessageSheet sheet, ChatFragment chat, PageItem item) {
        LinearLayout row = new LinearLayout(sheet.getContext());
        int pad = AndroidUtilities.dp(12);
        row.setPadding(pad, AndroidUtilities.dp(6), pad, AndroidUtilities.dp(6));
        TextView text = new TextView(sheet.getContext());
        String body = item.block.text == null ? "" : RichMessageLayout.plainTextOf(item.block.text);
        text.setText(label(item.block) + ": " + body);
        text.setOnClickListener(v -> {
            chat.convertBlock(item);
            pageChanged(sheet);
        });
        row.addView(text, new LinearLayout.LayoutParams(0, -2, 1f));
        TextView remove = new TextView(sheet.getContext());
        remove.setText("Remove");
        remove.setOnClickListener(v -> {
            new PageBlockRemover(chat).removeBlock(item);
            pageChanged(sheet);
        });
        row.addView(remove);
        return row;
    }

    private static String label(TL_iv.PageBlock block) {
        if (block instanceof TL_iv.pageBlockHeading1) return "Heading 1";
        if (block instanceof TL_iv.pageBlockHeading2) return "Heading 2";
        if (block instanceof TL_iv.pageBlockHeading3) return "Heading 3";
        if (block instanceof TL_iv.pageBlockBlockquote) return "Quote";
        if (block instanceof TL_iv.pageBlockPullquote) return "Pullquote";
        if (block instanceof TL_iv.pageBlockPreformatted) return "Code";
        if (block instanceof TL_iv.pageBlockFooter) return "Footer";
        return "Paragraph";
    }
}

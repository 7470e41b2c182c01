package cyrimex;

import android.view.View;

/**
 * Clicks of the rich-message sheet: code 0 closes it; code 1 sends: typed text not yet in the
 * page becomes a paragraph at its end, then the chat's page goes out as a message and the sheet
 * closes.
 */
public class SheetClickListener implements View.OnClickListener {

    public final RichMessageSheet sheet;
    public final int code;

    public SheetClickListener(RichMessageSheet sheet, int code) {
        this.sheet = sheet;
        this.code = code;
    }

    @Override
    public void onClick(View v) {
        if (code == 0) {
            sheet.dismiss();
            return;
        }
        if (code != 1 || !sheet.sendButton.isEnabled() || !(sheet.parentFragment instanceof ChatFragment)) {
            return;
        }
        ChatFragment chat = (ChatFragment) sheet.parentFragment;
        String text = sheet.inputCell.editField.getText().toString().trim();
        if (!text.isEmpty()) {
            chat.insertBlock(5, text);
        }
        chat.send();
        sheet.dismiss();
    }
}

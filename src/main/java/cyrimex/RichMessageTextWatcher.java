/*
 * Keeps the rich message sheet in step with its text field. After each edit, any stored rich
 * message is dropped, the send button is relabelled and the list header is shown again. The send
 * button's enabled state is then recomputed.
 */
package cyrimex;

import android.text.Editable;
import android.text.TextWatcher;

import org.telegram.messenger.LocaleController;
import org.telegram.tgnet.tl.TL_iv;
import org.telegram.ui.Components.ContentAdapter;

import widgets.SendButton;

public final class RichMessageTextWatcher implements TextWatcher {

	public final RichMessageSheet owner;

	@Override
	public final void afterTextChanged(Editable s) {
		RichMessageSheet sheet = owner;
		TL_iv.RichMessage rich = sheet.richMessage;
		// Editing the text drops a previously received rich message
		if(rich != null && rich != null) {
			sheet.richMessage = null;
			SendButton button = sheet.sendButton;
			button.setLabel(
				LocaleController.getString(2131754059, null), true, true
			);
			ContentAdapter adapter = sheet.contentList;
			if(adapter != null) {
				adapter.setShowHeader(true);
			}
		}
		// Runs after every edit. Since any rich message was cleared above, the button's state then
		// depends only on whether the trimmed text is empty.
		sheet.updateSendButton();
	}

	@Override
	public final void beforeTextChanged(CharSequence s, int start, int count, int after) {

	}

	@Override
	public final void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	public RichMessageTextWatcher(RichMessageSheet sheet) {
		owner = sheet;
	}
}

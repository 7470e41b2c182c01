/*
 * Handles two clicks from a BlockEditor, chosen by the action code given at construction. Action 0
 * toggles the checked flag of an editable block, animates the checkbox and asks the fragment's
 * layout listener to refresh and redraw. Any other code opens a popup for choosing the language of
 * a preformatted block. The popup lists an automatic entry, then the current language pinned as
 * selected, a divider, and the recently used languages in sorted order, each bound to a runnable
 * that applies the choice.
 */
package cyrimex;

import android.graphics.drawable.ShapeDrawable;
import android.text.TextUtils;
import android.view.View;

import org.telegram.messenger.LanguageNames;
import org.telegram.messenger.LocaleController;
import org.telegram.messenger.AndroidUtilities;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.Components.CheckBoxBase;
import org.telegram.ui.Components.ActionPopup;

import actions.LanguageSelectRunnable;

public final class PreformattedLanguageClickListener implements View.OnClickListener {

	public final int action;
	public final BlockEditor owner;

	@Override
	public final void onClick(View view) {
		switch(action){
		case 0:
		    BlockEditor editor = owner;
		    IconType block = editor.block;
		    // A null or non-editable block ignores the click and leaves the checkbox unchanged.
		    if(block == null || !block.editable) {
		        return;
		    }
		    boolean checked = !block.checked;
		    block.checked = checked;
		    ((CheckBoxBase)editor.checkHolder.checkBox).setChecked(
		        -1, checked, true
		    );

		    // Assumes the editor's listener is a ChatFragmentCallback. With a null listener the
		    // block is still toggled, but no refresh happens.
		    ChatFragmentCallback callback =
		        (ChatFragmentCallback)editor.listener;
		    if(callback != null) {
		        IconType icon = editor.block;
		        boolean state = icon.checked;
		        ChatFragment fragment = callback.fragment;
		        icon.checked = state;
		        PageLayoutListener listener = fragment.layoutListener;
		        if(listener != null) {
		            listener.refresh();
		            fragment.layoutListener.invalidate();
		        }
		    }
		    return;

		default:
		    ChatFragmentCallback callback2 =
		        (ChatFragmentCallback)owner.listener;
		    if(callback2 == null) {
		        return;
		    }
		    IconType block2 = owner.block;
		    ChatFragment fragment = callback2.fragment;
		    // The popup is shown only when there is a callback, the block is preformatted and the
		    // recent-language set exists. An empty set still yields the automatic entry and the
		    // pinned current language.
		    if(
		        block2 == null || !(block2.pageBlock instanceof org.telegram.tgnet.tl.TL_iv.pageBlockPreformatted)
		    ) {
		        return;
		    }
		    java.util.Set languages = cache.LanguageCache.instance.recentLanguages;
		    if(languages == null) {
		        return;
		    }
		    // Copies the set into a list so it can be sorted in natural String order, which is
		    // case-sensitive: "Kotlin" sorts before "java".
		    java.util.ArrayList list = new java.util.ArrayList(languages);
		    java.util.Collections.sort(list);
		    org.telegram.tgnet.tl.TL_iv.pageBlockPreformatted preformatted = (
		        org.telegram.tgnet.tl.TL_iv.pageBlockPreformatted
		    )block2.pageBlock;
		    ActionPopup popup = fragment.actionListener.createActionPopup(view);
		    ShapeDrawable drawable = Theme.createRoundDrawable(
		    	AndroidUtilities.dp(3.0F),
		        Theme.getColor(
		            Theme.KEY_BACKGROUND, fragment.resourceProvider
		        )
		    );
		    popup.setBackgroundDrawable(drawable);
		    popup.dimBackground = true;
		    popup.width = AndroidUtilities.dp(350.0F);
		    String str = LocaleController.getString(2131753999, null);
		    PageRunnable runnable = new PageRunnable(fragment, block2, 25);
		    // The automatic entry is shown as selected exactly when the block has no language.
		    boolean auto = TextUtils.isEmpty(preformatted.language);
		    popup.addItem(runnable, str, auto);
		    // The current language is listed on its own, already selected
		    if(!TextUtils.isEmpty(preformatted.language)) {
		    	String lang = LanguageNames.getDisplayName(
	                preformatted.language
	            );
		    	popup.addItem(null, lang, true);
		    }
		    popup.addDivider();
		    for(
		    	int i = 0, count = list.size();
		    	i < count;
		    	i++
		    ) {
		    	String selected = (String)list.get(i);
		    	// The current language can appear twice, pinned at the top and again in the sorted
		    	// list, where it is also marked selected. For language "kotlin" and recents
		    	// {"python", "kotlin"} the items are auto, kotlin (selected), divider, kotlin
		    	// (selected), python.
		    	boolean isSelected = TextUtils.equals(
		    		selected, preformatted.language
		    	);
		    	String name = LanguageNames.getDisplayName(selected);
		    	LanguageSelectRunnable r = new LanguageSelectRunnable(
		    		fragment, block2, selected, 25
		    	);
		    	popup.addItem(r, name, isSelected);
		    }
		    popup.show();
		}
	}

	public PreformattedLanguageClickListener(BlockEditor editor, int type) {
		action = type;
		owner = editor;
	}
}

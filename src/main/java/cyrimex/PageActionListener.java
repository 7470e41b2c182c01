/*
 * Declares the callbacks a page screen raises. They cover navigation and lifecycle events, block
 * actions and menus, font size and page steps, media and link edits, selection and content
 * changes, scroll progress, and creation of action popups tied to a view.
 */
package cyrimex;

import android.view.View;

import org.telegram.ui.Components.ActionPopup;

public interface PageActionListener {
	public abstract void onHide();
	public abstract void onBack();
	public abstract void onRetry();
	public abstract void onDone();
	public abstract void onRefresh();
	public abstract void onBlockAction(ButtonHandler button, View view);
	public abstract void onBlockMenuRequested(TextButtonInserter owner, View view);
	public abstract void onFontSizeChanged(int direction);
	public abstract void onPageChanged(int direction);
	public abstract void onMediaSelected(IconType block);
	public abstract void onLinkEdited(BlockEditor editor, String link);
	public abstract void onSelectionChanged(
		ChatEditText editText, boolean hasSelection
	);
	public abstract void onContentChanged();
	public abstract boolean onScrollProgress(float progress);
	public abstract ActionPopup createActionPopup(View view);
}

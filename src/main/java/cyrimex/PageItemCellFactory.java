/*
 * Binds page blocks into SelectionMarkerView cells. createView builds a bare view, and bindView
 * gives it the block, its selection holder and the current layout direction before binding the
 * block. A static block registers one instance with ItemFactory when the class loads.
 */
package cyrimex;

import android.content.Context;
import android.view.View;

import org.telegram.messenger.LocaleController;
import org.telegram.ui.ActionBar.ResourceProvider;
import org.telegram.ui.Components.ContentAdapter;
import org.telegram.ui.Components.ItemFactory;
import org.telegram.ui.Components.ListHost;
import org.telegram.ui.Components.ListItem;
import org.telegram.ui.Components.BindState;

public final class PageItemCellFactory extends ItemFactory {

	public static final int VIEW_TYPE;

	@Override
	public final void bindView(
			View v, ListItem item, boolean fullyLoaded, ContentAdapter adapter, BindState bindState) {
		final SelectionMarkerView view = (SelectionMarkerView)v;
		final IconType block = (IconType)item.data;
		final SelectionHolder holder = (SelectionHolder)item.payload;

		view.block = block;
		view.selectionHolder = holder;
		// Direction is read from LocaleController on every bind, so a recycled view picks up a
		// locale change.
		view.rtl = LocaleController.isRTL;
		view.bindBlock(block);
	}

	@Override
	public final View createView(
			Context context, ListHost lv, int type, ResourceProvider resourcesProvider) {
		SelectionMarkerView view = new SelectionMarkerView(context, resourcesProvider);
		return view;
	}

	@Override
	public final boolean hasStableIds() {
		return false;
	}

	static {
		VIEW_TYPE = 0;
		ItemFactory.register(new PageItemCellFactory());
	}
}

/*
 * Binds page blocks into SelectionMarkerView cells. createView builds a bare view, and bindView
 * gives it the block, its selection holder and the current layout direction before binding the
 * block. A static block registers one instance with ItemFactory when the class loads.
 */
package cyrimex;

import android.content.Context;
import android.view.View;

import org.telegram.messenger.LocaleController;
import org.telegram.ui.ActionBar.u6_2;
import org.telegram.ui.Components.l51;
import org.telegram.ui.Components.w41;
import org.telegram.ui.Components.ik0;
import org.telegram.ui.Components.x41;
import org.telegram.ui.Components.q51;

public final class PageItemCellFactory extends w41 {

	public static final int VIEW_TYPE;

	@Override
	public final void b(
			View v, x41 item, boolean fullyLoaded, l51 adapter, q51 bindState) {
		final SelectionMarkerView view = (SelectionMarkerView)v;
		final IconType block = (IconType)item.G;
		final SelectionHolder holder = (SelectionHolder)item.H;

		view.block = block;
		view.selectionHolder = holder;
		// Direction is read from LocaleController on every bind, so a recycled view picks up a
		// locale change.
		view.rtl = LocaleController.isRTL;
		view.bindBlock(block);
	}

	@Override
	public final View d(
			Context context, ik0 lv, int type, u6_2 resourcesProvider) {
		SelectionMarkerView view = new SelectionMarkerView(context, resourcesProvider);
		return view;
	}

	@Override
	public final boolean f() {
		return false;
	}

	static {
		VIEW_TYPE = 0;
		w41.h(new PageItemCellFactory());
	}
}

/*
 * Binds a page block and its media holder into a PageBlockView for a list, then returns the view
 * to a fresh visual state. bindView stores the block and holder on the view, creates the block's
 * BlockMedia on demand, and resets views, pager, scroll and expansion animation, so no state from
 * a recycled view carries over. createView supplies the view with a themed rounded background, and
 * a static block registers one instance with ItemFactory when the class loads.
 */
package cyrimex;

import android.content.Context;
import android.view.View;

import org.telegram.ui.ActionBar.u6_2;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.Components.l51;
import org.telegram.ui.Components.w41;
import org.telegram.ui.Components.ik0;
import org.telegram.ui.Components.x41;
import org.telegram.ui.Components.q51;

public final class PageBlockCellFactory extends w41 {

	public static final int VIEW_TYPE;

	@Override
	public final void b(
		View view, x41 item, boolean isPartial, l51 adapter, q51 state
	) {
		PageBlockView caption = (PageBlockView)view;
		IconType block = (IconType)item.G;
		PageMediaHolder photo = (PageMediaHolder)item.H;

		java.util.ArrayList blocks = caption.blocks;
		caption.block = block;
		caption.mediaHolder = photo;
		caption.setBlock(block);

		// Collages and slideshows get no media state of their own
		if(block != null) {
			IconType icon = caption.block;
			// Collage and slideshow blocks are skipped, so their media stays null. Any other block
			// gets a BlockMedia created once and reused on later binds.
			if(
				icon == null || (
					!(icon.pageBlock instanceof org.telegram.tgnet.tl.TL_iv.pageBlockCollage) &&
					!(icon.pageBlock instanceof org.telegram.tgnet.tl.TL_iv.pageBlockSlideshow)
				)
			) {
				BlockMedia media = block.media;
				if(media == null) {
					media = new BlockMedia();
					block.media = media;
				}
			}
		}

		caption.resetViews();
		caption.pager.reset();
		// Keeps the selection within the block list: with 5 blocks an index of 7 becomes 4, and
		// with an empty list it becomes 0 rather than -1.
		if(caption.selectedIndex >= blocks.size()) {
			caption.selectedIndex = Math.max(0, blocks.size() - 1);
		}
		caption.scrollOffset = 0.0F;
		// Sets the animator straight to 1 when expanded and to 0 when collapsed, so a recycled
		// view shows no leftover transition.
		caption.animator.animate(true, caption.isExpanded() ? 1.0F : 0.0F);
		caption.setAnimating(false);
		caption.requestLayout();
		caption.invalidate();
	}

	@Override
	public final View d(
		Context context, ik0 recycler, int type, u6_2 provider
	) {
    	PageBlockView view = new PageBlockView(context, provider);
	    RoundedBackgroundDrawable background = new RoundedBackgroundDrawable(
	    	Theme.getColor(Theme.KEY_BACKGROUND, provider)
	    );
	    view.setBackground(background);
	    return view;
	}

	/**
	 * Two items count as equal, both as the same item and as having the same contents, whenever
	 * their types match. Data and payload are never compared.
	 */
	@Override
	public final boolean areContentsTheSame(x41 a, x41 b) {
		return a.a == b.a;
	}

	@Override
	public final boolean itemsEqual(x41 a, x41 b) {
		return a.a == b.a;
	}

	@Override
	public final boolean f() {
		return false;
	}

	static {
		VIEW_TYPE = 0;
		w41.h(new PageBlockCellFactory());
	}
}

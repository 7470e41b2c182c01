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

import org.telegram.ui.ActionBar.ResourceProvider;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.Components.ContentAdapter;
import org.telegram.ui.Components.ItemFactory;
import org.telegram.ui.Components.ListHost;
import org.telegram.ui.Components.ListItem;
import org.telegram.ui.Components.BindState;

public final class PageBlockCellFactory extends ItemFactory {

	public static final int VIEW_TYPE;

	@Override
	public final void bindView(
		View view, ListItem item, boolean isPartial, ContentAdapter adapter, BindState state
	) {
		PageBlockView caption = (PageBlockView)view;
		IconType block = (IconType)item.data;
		PageMediaHolder photo = (PageMediaHolder)item.payload;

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
	public final View createView(
		Context context, ListHost recycler, int type, ResourceProvider provider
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
	public final boolean areContentsTheSame(ListItem a, ListItem b) {
		return a.type == b.type;
	}

	@Override
	public final boolean areItemsTheSame(ListItem a, ListItem b) {
		return a.type == b.type;
	}

	@Override
	public final boolean hasStableIds() {
		return false;
	}

	static {
		VIEW_TYPE = 0;
		ItemFactory.register(new PageBlockCellFactory());
	}
}

/*
 * Runs one of four deferred updates, chosen by kind, using the target object and three int values
 * fixed at construction. Kind 0 refreshes a page cell found by position, and kind 1 scrolls a
 * fragment. Kind 2 writes a row of the three values into the messages_seq table. Any other kind
 * moves a block layout and requests a relayout when its position or width changed.
 */
package cyrimex;

import android.view.View;

import org.telegram.SQLite.SQLitePreparedStatement;
import org.telegram.messenger.MessagesController;
import org.telegram.ui.Cells.PageCell;
import org.telegram.ui.Cells.PageCellLayout;

import holders.HolderRef;
import widgets.BlockLayout;
import widgets.LayoutHolder;

public final class DeferredAction implements Runnable {

	public final int kind;
	public final Object target;
	public final int firstValue;
	public final int secondValue;
	public final int thirdValue;

	@Override
	public final void run() {
		switch(kind) {
		case 0:
			ChatFragment fragment = (ChatFragment)target;
			// firstValue locates the cell, and the update runs only if the view found is a
			// PageCell.
			View view = fragment.findCellView(firstValue);
			if(view instanceof PageCell) {
				PageCellLayout layout = fragment.cellLayout;
				layout.updateCell(
					secondValue,
					thirdValue,
					(PageCell)view
				);
			}
			return;

		case 1:
			ScrollRequest request = (ScrollRequest)target;
			int arg3 = thirdValue;
			ChatFragment.scrollToPosition(
				request.fragment, firstValue, secondValue, arg3
			);
			return;

		case 2:
			MessagesController controller = (MessagesController)target;
			int tp = firstValue;
			int mc = secondValue;
			int mr = thirdValue;
			SQLitePreparedStatement state = null;

			// Errors are logged rather than thrown, and finally disposes the statement whether or
			// not the step succeeded.
			try {
				// REPLACE INTO overwrites a row that conflicts on a unique key instead of failing.
				state = controller.database.executeFast("REPLACE INTO messages_seq VALUES(?, ?, ?)");
				state.requery();
	            state.bindInteger(1, tp);
	            state.bindInteger(2, mc);
	            state.bindInteger(3, mr);
	            state.step();
	        } catch(Exception exception) {
	        	controller.logError(exception);
	        } finally {
	        	if(state != null) {
	        		state.dispose();
	        	}
	        }
	        return;

		default:
			HolderRef ref = (HolderRef)target;
            LayoutHolder holder = (LayoutHolder)ref.holder;
            BlockLayout blockLayout = holder.layout;
            if(blockLayout != null) {
                // Relayout is requested only on an actual change, so running the same values twice
                // costs at most one layout.
                if(blockLayout.x != firstValue
                        || blockLayout.y != secondValue
                        || blockLayout.width != thirdValue
                ) {
                    blockLayout.x = firstValue;
                    blockLayout.y = secondValue;
                    blockLayout.width = thirdValue;
                    View itemView = holder.view;
                    if(itemView != null) {
                        itemView.requestLayout();
                    }
                }
            }
            return;
		}
	}

	/**
	 * kind is the last parameter, after the three values, unlike the field order.
	 */
	public DeferredAction(Object target, int a, int b, int c, int kind) {
		this.kind = kind;
		this.target = target;
		firstValue = a;
		secondValue = b;
		thirdValue = c;
	}
}

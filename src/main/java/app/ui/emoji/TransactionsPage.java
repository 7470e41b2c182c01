package app.ui.emoji;

import android.content.Context;
import android.widget.FrameLayout;

/** One page of a StarsSheet's transactions; loadMore asks the sheet's list for the next page. */
public class TransactionsPage extends FrameLayout {
    public final StarsSheet sheet;
    public final TransactionsList list = new TransactionsList();
    public boolean hasMore = true;

    public TransactionsPage(Context context, StarsSheet sheet) {
        super(context);
        this.sheet = sheet;
    }

    public void loadMore() {
        if (list.loader != null && !list.endReached) {
            list.loader.run();
        }
    }
}

package screens;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.ScrollView;

/** A page with a scrolling list that keeps its scroll position across relayouts. */
public class ListPage extends FrameLayout {
    public final ScrollView listView;
    public int savedScrollY;

    public ListPage(Context context) {
        super(context);
        listView = new ScrollView(context);
        addView(listView);
        listView.setOnScrollChangeListener((v, x, y, ox, oy) -> savedScrollY = y);
    }

    /** After a relayout, scrolls the list back to where it was. */
    public static void onLayoutChanged(ListPage page) {
        if (page.listView.getScrollY() != page.savedScrollY) {
            page.listView.scrollTo(0, page.savedScrollY);
        }
    }
}

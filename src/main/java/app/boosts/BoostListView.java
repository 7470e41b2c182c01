package app.boosts;

import android.content.Context;
import android.widget.FrameLayout;

/** The list of boosts of a channel; shows a loading state until refreshed. */
public class BoostListView extends FrameLayout {
    public boolean loading = true;

    public BoostListView(Context context) {
        super(context);
    }

    public void refresh() {
        setAlpha(loading ? 0.5f : 1f);
        requestLayout();
    }
}

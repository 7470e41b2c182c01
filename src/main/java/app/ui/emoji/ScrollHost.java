package app.ui.emoji;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

/** A container around a scrolling list that reloads its content when asked. */
public class ScrollHost extends FrameLayout {
    public View list;
    public Runnable onRefresh;

    public ScrollHost(Context context, View list) {
        super(context);
        this.list = list;
        addView(list);
    }

    public void refresh() {
        if (onRefresh != null) {
            onRefresh.run();
        }
    }
}

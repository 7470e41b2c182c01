package widgets;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

/** A panel with a sidebar and a content view that slides beside it. */
public class SlidingPanel extends FrameLayout {
    public View contentView;
    public Sidebar sidebar;

    public SlidingPanel(Context context) {
        super(context);
    }

    /** The sidebar: its width follows an animation. */
    public static class Sidebar extends FrameLayout {
        public float animatedWidth;

        public Sidebar(Context context) {
            super(context);
        }

        public float getAnimatedWidth() {
            return animatedWidth;
        }
    }
}

package overlays;

import android.graphics.RectF;
import android.view.View;

/** Told when a view's bounds on screen change. */
public interface BoundsListener {
    void onBoundsChanged(RectF bounds, View view);
}

/*
 * A FrameLayout that runs after each layout pass to line up its PopupHost's tail with the second
 * child of the popup content. It places the tail vertically and points the arrow at that child's
 * centre.
 */
package app.ui.emoji;

import android.widget.FrameLayout;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.ui.Components.PopupContainer;

public final class PopupAnchorLayout extends FrameLayout {

    public final int[] location = new int[2];
    public final PopupHost host;

    public PopupAnchorLayout(PopupHost host, android.content.Context context) {
        super(context);
        this.host = host;
    }

    @Override
    public final void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        PopupHost host = this.host;
        PopupContainer popup = host.popup;
        if (popup == null || popup.content.getChildCount() < 2 || host.tail == null || host.anchor == null) {
            return;
        }
        // Translations are subtracted to get untranslated window positions. The anchor offsets are
        // read before location is overwritten with the child's position.
        host.anchor.getLocationInWindow(location);
        float offsetX = (float) location[0] - host.anchor.getTranslationX();
        float offsetY = (float) location[1] - host.anchor.getTranslationY();
        android.view.View view = popup.content.getChildAt(1);
        view.getLocationInWindow(location);
        float childX = (float) location[0] - view.getTranslationX();
        float childY = (float) location[1] - view.getTranslationY();
        host.tail.setTranslationY(childY - offsetY - (float) host.tail.getMeasuredHeight() - (float) popup.getMeasuredHeight());
        // Example: an anchor at x 100 and a child at x 160 that is 80 wide give an arrow offset of
        // 100 minus dp(12).
        host.tail.setArrowOffset(0.0f, (childX - offsetX) + ((float) view.getMeasuredWidth() / 2.0f) - (float) AndroidUtilities.dp(12.0f));
    }
}

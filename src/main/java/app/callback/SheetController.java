package app.callback;

import android.content.Context;
import android.view.View;

/**
 * Drives a swipeable sheet: its dialog, the sheet view, the dim behind it, its header and the
 * avatar. The sheet opens to initialOffsetY (Float.MAX_VALUE: none given), expanded when asked.
 */
public class SheetController {
    public final ControlledSheet sheet;
    public final SwipeSheetView sheetView;
    public final View dimView;
    public final HeaderView headerView;
    public View avatarView;
    public final AnimatedOffset offset = new AnimatedOffset();
    public float initialOffsetY = Float.MAX_VALUE;
    public boolean expandedOnOpen;
    public boolean fadeInAvatar;
    public boolean active;

    public SheetController(Context context) {
        sheet = new ControlledSheet(context);
        dimView = new View(context);
        sheetView = new SwipeSheetView(context);
        headerView = new HeaderView(context);
        sheet.p3.addView(dimView);
        sheet.p3.addView(sheetView);
        sheetView.addView(headerView);
    }

    public boolean isActive() {
        return active;
    }

    /** Expanded when the sheet is scrolled up to the top bar. */
    public boolean isExpanded() {
        return sheetView.getOffsetY() + sheetView.getSwipeOffsetY() <= sheetView.getTopActionBarOffsetY();
    }
}

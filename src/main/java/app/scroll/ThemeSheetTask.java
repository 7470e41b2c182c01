/*
 * Runnable posted for TabIndicatorState whose kind picks the action: 0 builds the sticker grid's
 * overlay and adds it hidden, 1 redraws the backdrop and refreshes the sheet, and any other value
 * dismisses the sheet.
 */
package app.scroll;

import android.view.View;

public final class ThemeSheetTask implements Runnable {
    public final int kind;
    public final TabIndicatorState host;

    public ThemeSheetTask(TabIndicatorState state, int i) {
        this.kind = i;
        this.host = state;
    }

    @Override
    public final void run() {
        View view;
        switch (kind) {
            case 0:
                TabIndicatorState host = this.host;
                // Nothing is built twice, without a grid, or once the host is finished or has no
                // parent activity.
                if (host.overlayView != null || host.stickerGrid == null || host.isFinished || host.getParentActivity() == null) {
                    return;
                }
                host.showOverlay(host.stickerGrid.buildOverlay(), 0.0f, true);
                // INVISIBLE keeps the overlay and the backdrop laid out but not drawn.
                host.overlayView.setVisibility(4);
                view = host.backdropView;
                if (view == null) {
                    return;
                }
                view.setVisibility(4);
                return;
            case 1:
                host = this.host;
                view = host.backdropView;
                if (view != null) {
                    view.invalidate();
                }
                host.refreshSheet();
                return;
            default:
                this.host.dismissSheet();
                return;
        }
    }
}

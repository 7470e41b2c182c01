/*
 * Outline provider for views around TabIndicatorState; kind 0 follows the host's rounded
 * rectangle, and any other kind draws an inset pill.
 */
package app.scroll;

import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;

public final class ThemeOutlineProvider extends ViewOutlineProvider {
    public final int kind;
    public final TabIndicatorState host;

    public ThemeOutlineProvider(TabIndicatorState state, int i) {
        this.kind = i;
        this.host = state;
    }

    @Override
    public final void getOutline(View view, Outline outline) {
        switch (kind) {
            case 0:
                float top = (float) view.getTop() + view.getTranslationY();
                float left = (float) view.getLeft() + view.getTranslationX();
                TabIndicatorState host = this.host;
                // Host bounds are shifted into the view's frame; a host left of 40 and a view at
                // left 10 moved by 5 gives 25.
                outline.setRoundRect(Math.round(host.left - left), Math.round(host.top - top), Math.round(host.right - left), Math.round(host.bottom - top), host.cornerRadius);
                return;
            default:
                host = this.host;
                int height = (view.getHeight() - host.insetTop) - host.insetBottom;
                // The radius is half the inset height, so the ends are semicircles; height 100
                // with insets 10 and 20 gives radius 35.
                outline.setRoundRect(host.insetSide, host.insetTop, view.getWidth() - host.insetSide, view.getHeight() - host.insetBottom, ((float) height) / 2.0f);
                return;
        }
    }
}

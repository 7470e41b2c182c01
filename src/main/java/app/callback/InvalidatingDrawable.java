/*
 * Forwards every invalidateSelf call to the host view, so the host redraws whenever this drawable
 * changes.
 */
package app.callback;

public final class InvalidatingDrawable extends org.telegram.ui.ActionBar.e5_2 {

    public final DrawableHostView host;

    public InvalidatingDrawable(DrawableHostView drawable) {
        this.host = drawable;
    }

    @Override
    public final void invalidateSelf() {
        super.invalidateSelf();
        this.host.invalidate();
    }
}

package app.callback;

import android.content.Context;
import android.widget.FrameLayout;

/** The header of a sheet, shown or hidden with a fade. */
public class HeaderView extends FrameLayout {
    public boolean shown;

    public HeaderView(Context context) {
        super(context);
    }

    public void setShown(boolean shown, boolean animated) {
        this.shown = shown;
        float alpha = shown ? 1f : 0f;
        if (animated) {
            animate().alpha(alpha).setDuration(150).start();
        } else {
            setAlpha(alpha);
        }
    }
}

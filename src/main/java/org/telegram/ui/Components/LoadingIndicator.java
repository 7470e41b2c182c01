package org.telegram.ui.Components;

import android.content.Context;
import android.view.View;
import android.widget.ProgressBar;

/** A pull-to-refresh spinner of a page. */
public class LoadingIndicator extends ProgressBar {
    public LoadingIndicator(Context context) {
        super(context);
    }

    /** Stops the spinner and hides it (faded out when animated). */
    public void stop(boolean animated) {
        if (animated) {
            animate().alpha(0f).setDuration(150).withEndAction(() -> setVisibility(View.GONE)).start();
        } else {
            setVisibility(View.GONE);
        }
    }

    public void setVisible(boolean visible) {
        animate().cancel();
        setAlpha(1f);
        setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}

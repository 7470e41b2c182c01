package org.telegram.ui.ActionBar;

import android.content.Context;
import android.widget.TextView;

/** The tab of a minimised web app sheet (its app's title); a sets how far its sheet is open (1: open, the tab hides). */
public class u3_2 extends TextView {
    public final m3_2 state;
    public float progress;

    public u3_2(Context context, m3_2 state) {
        super(context);
        this.state = state;
        setText(state.title + " (minimised)");
        setPadding(24, 12, 24, 12);
    }

    public void a(float progress) {
        this.progress = progress;
        setVisibility(progress >= 1f ? GONE : VISIBLE);
    }
}

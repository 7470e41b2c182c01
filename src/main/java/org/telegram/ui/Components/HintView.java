package org.telegram.ui.Components;

import android.content.Context;
import android.widget.TextView;

/** A hint bubble over the chat pointing at a spot (its arrow offset). */
public class HintView extends TextView {
    public float arrowX;
    public float arrowY;

    public HintView(Context context) {
        super(context);
        setVisibility(GONE);
    }

    public void setOffset(float x, float y) {
        arrowX = x;
        arrowY = y;
    }

    public void show() {
        setVisibility(VISIBLE);
    }
}

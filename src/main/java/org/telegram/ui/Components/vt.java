package org.telegram.ui.Components;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

/** An emoji panel under a text field: its height while open (getEmojiPadding), s while shown as a popup. */
public class vt extends FrameLayout {
    public boolean s;
    private int emojiPadding;

    public vt(Context context) {
        super(context);
        setVisibility(View.GONE);
    }

    public int getEmojiPadding() {
        return emojiPadding;
    }

    /** Closes the panel. */
    public void k(boolean animated) {
        emojiPadding = 0;
        setVisibility(View.GONE);
    }

    /** Hides the popup. */
    public void d() {
        s = false;
        setVisibility(View.GONE);
    }
}

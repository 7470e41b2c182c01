package org.telegram.ui.Components;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

/** One tab of a tab strip: its title; the selected tab is fully opaque, the others dimmed. */
public class li0 extends TextView {
    public li0(Context context, CharSequence title) {
        super(context);
        setText(title);
        setGravity(Gravity.CENTER);
    }

    /** 0 = not selected, 1 = selected; values between while the selection moves. */
    public void setSelectedProgress(float progress) {
        setAlpha(0.5f + 0.5f * progress);
    }
}

package org.telegram.ui.Components;

import android.content.Context;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;

/** A text view whose links can be tapped. */
public class kc_2 extends TextView {
    public kc_2(Context context) {
        super(context);
        setMovementMethod(LinkMovementMethod.getInstance());
    }
}

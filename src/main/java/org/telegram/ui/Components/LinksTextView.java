package org.telegram.ui.Components;

import android.content.Context;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;

import org.telegram.ui.ActionBar.u6_2;

/** A text view whose clickable spans (links) react to taps. */
public class LinksTextView extends TextView {
    public final u6_2 resourcesProvider;

    public LinksTextView(Context context, u6_2 resourcesProvider) {
        super(context);
        this.resourcesProvider = resourcesProvider;
        setMovementMethod(LinkMovementMethod.getInstance());
    }
}

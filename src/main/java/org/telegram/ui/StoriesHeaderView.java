package org.telegram.ui;

import android.content.Context;
import android.widget.FrameLayout;

/** The stories strip above the chat list; {@link #offset} and {@link #expandProgress} say how far it is scrolled and opened. */
public class StoriesHeaderView extends FrameLayout {

    public final DialogsFragment fragment;
    public float offset;
    public float expandProgress;

    public StoriesHeaderView(Context context, DialogsFragment fragment) {
        super(context);
        this.fragment = fragment;
    }
}

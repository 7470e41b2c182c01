package org.telegram.ui.Components;

import android.content.Context;
import android.widget.FrameLayout;

/** The layer of a sheet or screen that its bulletins are shown in. */
public class BulletinLayout extends FrameLayout {
    public BulletinLayout(Context context) {
        super(context);
    }

    /** A bulletin with an animation (raw resource) and a text, shown for the given time in ms. */
    public Bulletin createBulletin(int animationRes, int duration, CharSequence text) {
        return new Bulletin(getContext(), this, animationRes, null, text, null, null).setDuration(duration);
    }

    /** A bulletin for a many-items result: the animation drawn at the given size in dp, and a text. */
    public Bulletin createMultiBulletin(int animationRes, int sizeDp, CharSequence text) {
        return new Bulletin(getContext(), this, animationRes, null, text, null, null);
    }
}

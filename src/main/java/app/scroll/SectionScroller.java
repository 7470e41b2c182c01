package app.scroll;

import android.content.Context;

import u4.x0_2;

/** Smooth scroller that brings a section's first row to the top of the list. */
public class SectionScroller extends x0_2 {
    public final Context context;

    public SectionScroller(Context context) {
        this.context = context;
    }
}

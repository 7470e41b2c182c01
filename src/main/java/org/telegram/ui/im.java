package org.telegram.ui;

import android.view.View;

/** A chat list part; b holds its sponsored view s1. */
public class im {
    public final Parts b = new Parts();

    public static class Parts {
        public View s1;
    }
}

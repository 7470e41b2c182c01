package org.telegram.ui;

import android.view.View;

/** A screen part with a hint view b that can be hidden. */
public class zb0 {
    public View b;
}

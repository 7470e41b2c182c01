package org.telegram.ui;

import android.view.View;

/** A screen part with a hint view X that can be hidden. */
public class ff0 {
    public View X;
}

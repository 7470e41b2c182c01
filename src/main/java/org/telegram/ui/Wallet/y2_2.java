package org.telegram.ui.Wallet;

import android.view.View;

/** A wallet transaction row as its menu sees it: c is the view the row's popup is shown over. */
public class y2_2 {
    public final View c;

    public y2_2(View c) {
        this.c = c;
    }
}

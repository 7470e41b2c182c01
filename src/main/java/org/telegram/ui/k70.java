package org.telegram.ui;

import android.app.Dialog;

import org.telegram.messenger.r2_2;

/** The keep-media choice of the cache screen: R is its popup, d0 the dialog type (-1 none). */
public class k70 {
    public Dialog R;
    public int d0 = -1;
    public r2_2 e0;
    public h70 f0;
}

package org.telegram.ui.Components;

import android.content.Context;

import org.telegram.ui.ActionBar.BaseFragment;
import org.telegram.ui.ActionBar.BottomSheet;

/** A sheet that runs one action on several items for a screen. */
public class bv extends BottomSheet {
    /** The screen the sheet was opened from. */
    public final BaseFragment n1;

    public bv(Context context, BaseFragment fragment) {
        super(context, false, fragment.getResourceProvider());
        this.n1 = fragment;
    }
}

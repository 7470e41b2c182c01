package org.telegram.ui.Components;

import android.content.Context;
import android.view.View;

import org.telegram.ui.ActionBar.BaseFragment;

/**
 * A key of a custom keyboard. l0 blocks long presses, j0 marks a held key, i0_3 the repeat value
 * (k0 when held), h0 the time the hold began; h is its screen, e its account and V its tag.
 */
public class f50 extends View {
    public boolean l0;
    public boolean j0;
    public int i0_3;
    public int k0;
    public long h0;
    public BaseFragment h;
    public int e;
    public Object V;
    public int updates;

    public f50(Context context) {
        super(context);
    }

    /** Redraws the key for its state. */
    public void w() {
        updates++;
    }
}

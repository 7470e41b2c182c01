package org.telegram.ui.Cells;

import android.content.Context;
import android.widget.EditText;

import org.telegram.ui.Components.vt;

/** Message field of a gift sheet, with its emoji panel b. */
public class j3_2 extends EditText {
    public final vt b;

    public j3_2(Context context) {
        super(context);
        b = new vt(context);
    }
}

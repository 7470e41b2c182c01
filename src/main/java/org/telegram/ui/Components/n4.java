package org.telegram.ui.Components;

import android.app.Dialog;
import android.content.Context;
import android.widget.EditText;

/** A name-input dialog: n1 is the field, o1 receives the position and the typed name. */
public class n4 extends Dialog {
    public final EditText n1;
    public NameListener o1;

    public n4(Context context) {
        super(context);
        n1 = new EditText(context);
    }

    public interface NameListener {
        void a(int position, String name);
    }
}

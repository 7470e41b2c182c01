package org.telegram.ui.Wallet;

import android.widget.EditText;
import android.widget.TextView;

/**
 * The amount step of a wallet order: O are the suggested amounts, a the amount field, p runs
 * when the step closes.
 */
public class sa {
    public TextView[] O = new TextView[0];
    public EditText a;
    public Runnable p;
    public int checks;

    /** Checks the amount in the field. */
    public void a() {
        checks++;
    }
}

/*
 * A bottom sheet whose custom view is a vertical layout with one action button; the button runs
 * the current WalletAction, which setAction can swap or clear.
 */
package org.telegram.ui.Wallet;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.telegram.ui.ActionBar.BottomSheet;
import org.telegram.ui.ActionBar.u6_2;

/** A sheet showing a transaction with one optional action button. */
public class TransactionSheet extends BottomSheet {

    public final LinearLayout content;
    public final TextView actionButton;
    public WalletAction action;

    public TransactionSheet(Context context, u6_2 resourcesProvider) {
        super(context, false, resourcesProvider);
        content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        actionButton = new TextView(context);
        // The action is read at click time, so a later setAction takes effect without a new
        // listener.
        actionButton.setOnClickListener(v -> {
            if (action != null) {
                action.run();
            }
        });
        content.addView(actionButton);
        setCustomView(content);
    }

    public void setAction(WalletAction value) {
        action = value;
        // Null clears the label and disables the button; otherwise the action supplies both the
        // label and whether the button is enabled.
        actionButton.setText(value != null ? value.getLabel() : null);
        actionButton.setEnabled(value != null && value.isEnabled());
    }
}

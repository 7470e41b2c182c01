package app.ui.emoji;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Locale;

import org.telegram.ui.ActionBar.BottomSheet;

/** A sheet for picking an amount with a slider; the confirm button is live for a positive amount. */
public class AmountPickerSheet extends BottomSheet {
    public long amount;
    public final TextView amountText;
    public final TextView confirmButton;

    public AmountPickerSheet(Context context) {
        super(context, false, null);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        amountText = new TextView(context);
        confirmButton = new TextView(context);
        layout.addView(amountText);
        layout.addView(confirmButton);
        setCustomView(layout);
        amountText.setText(formatAmount(amount));
        updateState(false);
    }

    /** Groups the digits by thousands, e.g. 1234567 gives "1,234,567". */
    public static String formatAmount(long amount) {
        return String.format(Locale.US, "%,d", amount);
    }

    public void updateState(boolean animated) {
        confirmButton.setEnabled(amount > 0);
        confirmButton.setAlpha(amount > 0 ? 1f : 0.5f);
    }
}

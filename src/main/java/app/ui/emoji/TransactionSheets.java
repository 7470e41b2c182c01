/*
 * Builds and shows a bottom sheet for one stars transaction: a vertical layout holds a text row
 * with the transaction id and a row with its date printed as a raw number. The sheet is shown
 * before it is returned, so the caller gets a live sheet it can keep or dismiss.
 */
package app.ui.emoji;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.telegram.tgnet.tl.TL_stars;
import org.telegram.ui.ActionBar.BottomSheet;
import org.telegram.ui.ActionBar.u6_2;

/** Opens the detail sheet of one stars transaction. */
public final class TransactionSheets {
    /**
     * Private, so the class is used only through its static method.
     */
    private TransactionSheets() {
    }

    public static BottomSheet showTransaction(Context context, boolean forDialog, long dialogId, int account,
                                              TL_stars.StarsTransaction transaction, u6_2 resourcesProvider) {
        BottomSheet sheet = new BottomSheet(context, false, resourcesProvider);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        TextView idView = new TextView(context);
        idView.setText(transaction.id);
        layout.addView(idView);
        TextView dateView = new TextView(context);
        dateView.setText(String.valueOf(transaction.date));
        layout.addView(dateView);
        sheet.setCustomView(layout);
        sheet.show();
        return sheet;
    }
}

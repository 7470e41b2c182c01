package gifts;

import android.content.Context;
import android.widget.TextView;

import org.telegram.ui.ActionBar.BottomSheet;
import org.telegram.ui.ActionBar.u6_2;

/** A sheet showing one line of text; base of the gift sheets. */
public class GiftSheetBase extends BottomSheet {
    public GiftSheetBase(Context context, u6_2 resourcesProvider, CharSequence text) {
        super(context, false, resourcesProvider);
        TextView view = new TextView(context);
        view.setText(text);
        view.setPadding(40, 40, 40, 40);
        setCustomView(view);
    }
}

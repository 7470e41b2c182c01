package sheets;

import org.telegram.ui.ActionBar.SheetContext;
import org.telegram.tgnet.TLObject;

/** Base of a sheet about a gift code: it can show a tip and act on the resolved gift. */
public abstract class BottomSheet {
    public final SheetContext sheetContext;

    public BottomSheet(SheetContext sheetContext) {
        this.sheetContext = sheetContext;
    }

    public abstract void showInfoTip();

    public abstract void onGiftCodeResolved(TLObject gift);
}

package app.boost.ui;

import android.app.Dialog;

import org.telegram.tgnet.TLRPC;
import org.telegram.ui.ActionBar.BaseFragment;
import org.telegram.ui.ActionBar.SheetContext;
import org.telegram.ui.ActionBar.u6_2;

/**
 * State of an open gift-code sheet: the fragment it was opened from, its account and resources,
 * the checked gift code with its message, where its notices go, and the sheet dialog itself.
 */
public class BoostSheetState {
    public BaseFragment fragment;
    public int currentAccount;
    public u6_2 resourceProvider;
    public String giftMessage;
    public TLRPC.TL_payments_checkedGiftCode checkedGift;
    public Object host;
    public SheetContext sheetContext;
    public Dialog sheet;

    public void dismiss() {
        if (sheet != null) sheet.dismiss();
    }
}

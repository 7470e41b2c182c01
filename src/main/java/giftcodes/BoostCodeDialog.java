package giftcodes;

import android.app.Dialog;

import org.telegram.ui.ActionBar.BaseFragment;

/** The dialog for entering or showing a boost gift code. */
public class BoostCodeDialog extends Dialog {
    public final BaseFragment fragment;
    public final int currentAccount;
    public final Object resourcesProvider;
    public boolean cancelable;
    public boolean fullscreen;

    public BoostCodeDialog(BaseFragment fragment, int currentAccount, Object code, Object giftCode, Object chat,
                           Object resourcesProvider) {
        super(fragment.getParentActivity());
        this.fragment = fragment;
        this.currentAccount = currentAccount;
        this.resourcesProvider = resourcesProvider;
    }

    @Override
    public void show() {
        setCancelable(cancelable);
        super.show();
    }
}

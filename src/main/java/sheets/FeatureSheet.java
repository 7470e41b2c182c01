package sheets;

import android.app.Dialog;

import org.telegram.ui.ActionBar.BaseFragment;

/** A sheet presenting a premium feature of a type. */
public class FeatureSheet extends Dialog {
    public final int type;

    public FeatureSheet(BaseFragment fragment, int type, boolean all) {
        super(fragment.getParentActivity());
        this.type = type;
    }
}

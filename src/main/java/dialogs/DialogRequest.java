package dialogs;

import android.app.Dialog;

import org.telegram.ui.ActionBar.BaseFragment;

/** A dialog asked for by a fragment; kind tells which. */
public class DialogRequest extends Dialog {
    public final BaseFragment fragment;
    public final int kind;
    public final boolean flag;

    public DialogRequest(BaseFragment fragment, int kind, boolean flag) {
        super(fragment.getParentActivity());
        this.fragment = fragment;
        this.kind = kind;
        this.flag = flag;
    }
}

package sheets;

import android.app.Dialog;
import android.content.Context;

import org.telegram.ui.ActionBar.BaseFragment;

/** A sheet telling that a limit of a type is reached. */
public class LimitSheet extends Dialog {
    public final int type;

    public LimitSheet(int type, int account, Context context, BaseFragment fragment, Object extra) {
        super(context);
        this.type = type;
    }
}

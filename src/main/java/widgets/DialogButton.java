package widgets;

import android.content.Context;
import android.widget.TextView;

/** A dialog button that can show that it is busy. */
public class DialogButton extends TextView {
    public boolean loading;

    public DialogButton(Context context) {
        super(context);
    }

    public void showLoading() {
        loading = true;
        setEnabled(false);
    }
}

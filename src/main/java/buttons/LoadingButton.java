package buttons;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

/** A button that can show it is busy: while loading it is disabled and shows "…" instead of its text. */
public class LoadingButton extends TextView {

    public boolean loading;
    private CharSequence label;

    public LoadingButton(Context context, CharSequence text) {
        super(context);
        label = text;
        setGravity(Gravity.CENTER);
        setText(text);
    }

    public void setLoading(boolean value) {
        if (loading == value) {
            return;
        }
        loading = value;
        setEnabled(!value);
        setText(value ? "…" : label);
    }

    public void setLabel(CharSequence text) {
        label = text;
        if (!loading) {
            setText(text);
        }
    }
}

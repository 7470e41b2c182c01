package testing;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/** Finds views in a window's tree. */
public final class Views {

    private Views() {
    }

    /** The first text view under v that shows exactly text, or null. */
    public static TextView find(View v, String text) {
        if (v instanceof TextView && ((TextView) v).getText().toString().equals(text)) return (TextView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                TextView found = find(((ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}

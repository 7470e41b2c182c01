package cyrimex;

/** Tracks whether a field has focus and tells a listener when that changes. */
public class FocusHelper {

    public boolean focused;
    /** Run after each change of focus; may be null. */
    public Runnable onChange;

    public static void onFocusChanged(FocusHelper helper, boolean hasFocus) {
        if (helper.focused == hasFocus) {
            return;
        }
        helper.focused = hasFocus;
        if (helper.onChange != null) {
            helper.onChange.run();
        }
    }
}

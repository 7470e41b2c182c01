package panels;

import android.view.View;

/** A panel with a tint colour and a preview view that shows it. */
public class TintedPanel {
    public final Tint tint = new Tint();
    public View previewView;

    public static class Tint {
        public int color;
    }
}

package app.widgets;

import android.content.Context;
import android.widget.TextView;

/** A story entity showing a StatData in one of several styles. */
public class StatEntityView extends TextView {
    /** Puts a stat into the view in a style. */
    public class Renderer {
        public int style;

        public void bind(int style, StatData data, boolean animated) {
            this.style = style;
            setText(data == null ? null : data.label + " " + data.value);
        }
    }

    public StatData stat;
    public final Renderer renderer = new Renderer();

    public StatEntityView(Context context) {
        super(context);
    }

    public void refresh() {
        requestLayout();
        invalidate();
    }
}

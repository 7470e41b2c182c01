package app.stories;

import android.content.Context;
import android.widget.FrameLayout;

/** The adjust tools page of a PhotoEditor. */
public class AdjustPanel extends FrameLayout {
    public final PhotoEditor editor;

    public AdjustPanel(Context context, PhotoEditor editor) {
        super(context);
        this.editor = editor;
    }
}

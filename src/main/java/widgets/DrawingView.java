package widgets;

import android.content.Context;
import android.view.View;

/** A view that draws on its own. */
public class DrawingView extends View {
    public DrawingView(Context context) {
        super(context);
    }
}

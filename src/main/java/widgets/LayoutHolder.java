package widgets;

import android.view.View;

/** A view together with the layout that places it. */
public class LayoutHolder {

    public BlockLayout layout;
    public View view;
}

package app.stories;

import android.content.Context;
import android.widget.FrameLayout;

/** The menu under a story preview; reports the space it takes at the bottom. */
public class PreviewContainer extends FrameLayout {
    public int bottomPadding;
    public int paddingUnderContainer;

    public PreviewContainer(Context context) {
        super(context);
    }

    public int getBottomPadding2() {
        return bottomPadding;
    }

    public int getPaddingUnderContainer() {
        return paddingUnderContainer;
    }
}

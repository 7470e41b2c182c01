package org.telegram.ui;

import android.content.Context;
import android.widget.ImageView;

/** The still image shown in front of a camera preview while it flips between cameras. */
public class FlipImageView extends ImageView {

    public FlipImageView(Context context) {
        super(context);
        setScaleType(ScaleType.CENTER_CROP);
    }
}

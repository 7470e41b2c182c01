package org.telegram.ui.Components;

import android.content.Context;
import android.widget.ImageView;

/** An avatar image of a list cell. */
public class AvatarImageView extends ImageView {
    public AvatarImageView(Context context) {
        super(context);
    }
}

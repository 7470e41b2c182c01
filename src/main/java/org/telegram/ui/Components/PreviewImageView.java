package org.telegram.ui.Components;

import android.content.Context;
import android.widget.ImageView;

/** An image slot of a gift preview; its receiver tells whether the image is loaded. */
public class PreviewImageView extends ImageView {
    private final Receiver receiver = new Receiver();

    public PreviewImageView(Context context) {
        super(context);
    }

    public Receiver getImageReceiver() {
        return receiver;
    }

    /** Load and animation state of the image. */
    public final class Receiver {
        private final ImageState state = new ImageState();

        public boolean isLoaded() {
            return getDrawable() != null;
        }

        public ImageState getImageState() {
            return isLoaded() ? state : null;
        }
    }
}

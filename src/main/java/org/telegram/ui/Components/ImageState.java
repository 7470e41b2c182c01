package org.telegram.ui.Components;

/** Animation state of an image: whether it animates and its current frame. */
public class ImageState {
    public boolean animated = true;
    public int frame;

    public void setAnimated(boolean animated, int frame) {
        this.animated = animated;
        this.frame = frame;
    }

    public int getFrame() {
        return frame;
    }
}

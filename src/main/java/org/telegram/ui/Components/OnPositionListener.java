package org.telegram.ui.Components;

/** Reports the current position of a page or list. */
public interface OnPositionListener {
    int getPosition();
}

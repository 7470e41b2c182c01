package org.telegram.ui.Components;

/** A view or screen that can redraw itself from its model. */
public interface Refreshable {

    void refresh();
}

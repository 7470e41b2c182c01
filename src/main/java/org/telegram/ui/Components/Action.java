package org.telegram.ui.Components;

/** Something a button does. */
public interface Action {

    void onAction();
}

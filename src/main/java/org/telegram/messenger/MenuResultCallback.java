package org.telegram.messenger;

/** Told which menu item was chosen. */
public interface MenuResultCallback {

    void onSelected(Object item);
}

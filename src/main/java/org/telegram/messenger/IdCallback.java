package org.telegram.messenger;

/** Told which id the user picked. */
public interface IdCallback {

    void onIdSelected(long id);
}

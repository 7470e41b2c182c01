package org.telegram.ui;

import java.util.ArrayList;

/** Receives a loaded list. */
public interface ListReceiver {
    void onLoaded(ArrayList list);
}

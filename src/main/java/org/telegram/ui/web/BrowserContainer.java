package org.telegram.ui.web;

import java.util.ArrayList;

/** The browser's tab strip: the items it shows; onChanged redraws it. */
public class BrowserContainer {
    public final ArrayList<Object> items = new ArrayList<>();
    public Runnable onChanged;

    public void setItems(ArrayList list) {
        items.clear();
        items.addAll(list);
        if (onChanged != null) {
            onChanged.run();
        }
    }
}

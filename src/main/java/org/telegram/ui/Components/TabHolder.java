package org.telegram.ui.Components;

/** Holds the page of a tab. */
public class TabHolder {
    public Object page;

    public TabHolder(Object page) {
        this.page = page;
    }
}

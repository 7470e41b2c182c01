package org.telegram.ui.web;

/** A page's saved collection; b() is the object to open. */
public class v1_2 {
    public Object target;

    public Object b() {
        return target;
    }
}

package org.telegram.ui.web;

/** Answer of a web app permission request: asked, granted. */
public interface n_2 {
    void a(boolean asked, boolean granted);
}

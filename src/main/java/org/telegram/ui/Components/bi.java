package org.telegram.ui.Components;

/** A sheet over a dialog; b is that dialog. */
public class bi {
    public final ii b;

    public bi(ii dialog) {
        this.b = dialog;
    }
}

package org.telegram.ui.ActionBar;

/** Supplies colours for a themed screen or dialog; a null provider means the app's current theme. */
public interface u6_2 {

    /** The colour for a {@link Theme} key, as this provider sees it. */
    default int getColor(int key) {
        return Theme.x0(null, key, false);
    }
}

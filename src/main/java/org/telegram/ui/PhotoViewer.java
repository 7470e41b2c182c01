package org.telegram.ui;

import org.telegram.ui.ActionBar.ActionBarMenu;

/** The photo viewer: the state its menu keeps for the shown message's translation. */
public class PhotoViewer {
    /** Id of the current language-detection request. */
    public int Q4;
    /** The detected language of the shown message. */
    public String o5;
    /** Whether the translation is shown now. */
    public boolean n5;
    /** The menu with item 19 (translate) and 20 (show original). */
    public ActionBarMenu p0;
}

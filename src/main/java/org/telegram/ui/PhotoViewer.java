package org.telegram.ui;

import org.telegram.ui.ActionBar.ActionBarMenu;

/** The photo viewer: the state its menu keeps for the shown message's translation. */
public class PhotoViewer {
    /** The drawables the viewer shares between its instances. */
    public static android.graphics.drawable.Drawable[] Z8 = new android.graphics.drawable.Drawable[2];
    /** The hint view under the caption. */
    public android.view.View W0;

    /** Id of the current language-detection request. */
    public int Q4;
    /** The detected language of the shown message. */
    public String o5;
    /** Whether the translation is shown now. */
    public boolean n5;
    /** The menu with item 19 (translate) and 20 (show original). */
    public ActionBarMenu p0;
    private static PhotoViewer instance;
    /** The screen that opened the viewer, the shown images and the index shown. */
    public Object parent;
    public java.util.ArrayList<?> images;
    public int index;
    public Object placeProvider;

    public static PhotoViewer p1() {
        if (instance == null) instance = new PhotoViewer();
        return instance;
    }

    public void H2(Object activity, Object parent, Object fragment) {
        this.parent = parent;
    }

    public void a2(java.util.ArrayList<?> images, int index, Object placeProvider) {
        this.images = images;
        this.index = index;
        this.placeProvider = placeProvider;
    }
}

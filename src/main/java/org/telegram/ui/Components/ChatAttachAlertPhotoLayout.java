package org.telegram.ui.Components;

import org.telegram.ui.ActionBar.ActionBar;

/** The gallery page of the attach sheet: b is the sheet (its action bar V2), w the camera view. */
public class ChatAttachAlertPhotoLayout {
    public Sheet b;
    public Camera w;

    public static class Sheet {
        public ActionBar V2;
    }

    public static class Camera {
        public void U(Object a, Object b) {
        }
    }
}

package org.telegram.ui.ActionBar;

/** A tab's view; a sets its shown fraction. */
public class u3_2 {
    public float progress;

    public void a(float progress) {
        this.progress = progress;
    }
}

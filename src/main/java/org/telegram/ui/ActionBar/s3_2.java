package org.telegram.ui.ActionBar;

/** A capture of a web view's picture; release ends it. */
public class s3_2 {
    public org.telegram.ui.web.t0_2 view;
    public boolean released;

    public org.telegram.ui.web.t0_2 d() {
        return view;
    }

    public void release() {
        released = true;
    }
}

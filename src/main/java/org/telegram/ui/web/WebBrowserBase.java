package org.telegram.ui.web;

import android.os.Bundle;

import org.telegram.ui.ActionBar.BaseFragment;

/** Base of the browser screens: reports page load progress (0-100) to progressListener. */
public class WebBrowserBase extends BaseFragment {
    /** Hears the page's load progress. */
    public interface ProgressListener {
        void onProgress(Integer progress);
    }

    public ProgressListener progressListener;

    public WebBrowserBase(Bundle args) {
        super(args);
    }
}

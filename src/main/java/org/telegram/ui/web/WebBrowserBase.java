package org.telegram.ui.web;

/** Base of the browser screens: reports page load progress (0-100) to progressListener. */
public class WebBrowserBase {
    /** Hears the page's load progress. */
    public interface ProgressListener {
        void onProgress(Integer progress);
    }

    public ProgressListener progressListener;
}

package org.telegram.ui;

import android.os.Bundle;

import org.telegram.ui.web.WebBrowserBase;

/** The in-app browser screen (its viewer is g4_2). */
public class WebBrowserActivity extends WebBrowserBase {

    public WebBrowserActivity(Bundle args) {
        super(args);
    }
}

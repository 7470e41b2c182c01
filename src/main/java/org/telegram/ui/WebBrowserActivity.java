package org.telegram.ui;

import org.telegram.ui.web.WebBrowserBase;

/** The in-app browser screen. */
public class WebBrowserActivity extends WebBrowserBase {
}

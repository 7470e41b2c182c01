package org.telegram.ui.web;

import android.os.Bundle;

import org.telegram.ui.ActionBar.BaseFragment;
import org.telegram.ui.Components.AdapterListView;

/** The browser settings list (per-site exceptions). */
public class WebSettingsActivity extends BaseFragment {
    public AdapterListView listView;

    public WebSettingsActivity(Bundle args) {
        super(args);
    }
}

package org.telegram.ui.web;

import java.util.ArrayList;

import org.telegram.ui.Components.AdapterListView;

/** The browser history list. */
public class HistoryListFragment {
    public final ArrayList<Object> items = new ArrayList<>();
    public boolean loading = true;
    public AdapterListView listView;
}

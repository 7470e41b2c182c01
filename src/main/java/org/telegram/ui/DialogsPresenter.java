package org.telegram.ui;

import android.view.View;

import org.telegram.ui.Components.RecyclerListView;

/** The list part of a chats list screen. */
public class DialogsPresenter {
    public final RecyclerListView listView;
    public final u4.a0_2 layoutManager = new u4.a0_2();
    public final DialogsAdapter adapter;
    public View emptyView;
    public int dialogsType;
    /** How many times the list was refreshed. */
    public int updates;

    public DialogsPresenter(RecyclerListView listView, DialogsAdapter adapter) {
        this.listView = listView;
        this.adapter = adapter;
        listView.setLayoutManager(layoutManager);
        listView.setAdapter(adapter.adapter);
    }

    public void updateList(boolean animated) {
        updates++;
        adapter.D();
        listView.requestLayout();
    }
}

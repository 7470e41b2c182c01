package org.telegram.ui;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

/** The list of messages of a chat screen. */
public class MessagesListView extends RecyclerView {

    public MessagesListView(Context context) {
        super(context);
    }
}

package org.telegram.ui.Components;

import android.view.View;

import joinrequests.JoinRequestsList;

/** Item tap of the join-requests list (kind 16): hands the tapped cell to the list. */
public final class oi0 {
    public final JoinRequestsList list;
    public final int kind;

    public oi0(JoinRequestsList list, int kind) {
        this.list = list;
        this.kind = kind;
    }

    public void onItemClick(View view, int position) {
        list.onCellClick(view);
    }
}

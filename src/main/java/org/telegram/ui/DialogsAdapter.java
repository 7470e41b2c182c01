package org.telegram.ui;

import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;

import org.telegram.messenger.DialogNames;
import org.telegram.tgnet.TLRPC;

import u4.b1_2;

/** Rows of the chats list: one per dialog of its list. */
public class DialogsAdapter extends u4.f0_2 {
    public final ArrayList<TLRPC.Dialog> dialogs;

    public DialogsAdapter(ArrayList<TLRPC.Dialog> dialogs) {
        this.dialogs = dialogs;
    }

    @Override
    public int b() {
        return dialogs.size();
    }

    @Override
    public void t(b1_2 holder, int position) {
        ((TextView) holder.a).setText(DialogNames.getName(dialogs.get(position).id, 0, false));
    }

    @Override
    public b1_2 x(ViewGroup parent, int viewType) {
        return new b1_2(new TextView(parent.getContext()));
    }

    /** The dialogs changed: rows are made again. */
    public void D() {
        f();
    }
}

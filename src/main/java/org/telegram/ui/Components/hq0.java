package org.telegram.ui.Components;

import java.util.ArrayList;

import org.telegram.ui.ActionBar.AlertDialog;
import org.telegram.ui.ActionBar.OnDialogButtonClickListener;

/** Confirm button of the media action dialogs: kind 0 deletes stories, 1 clears saved dialogs. */
public class hq0 implements OnDialogButtonClickListener {
    public final SharedMediaLayout layout;
    public final ArrayList list;
    public final int kind;

    public hq0(SharedMediaLayout layout, ArrayList list, int kind) {
        this.layout = layout;
        this.list = list;
        this.kind = kind;
    }

    @Override
    public void g(AlertDialog dialog, int which) {
        layout.V(true);
    }
}

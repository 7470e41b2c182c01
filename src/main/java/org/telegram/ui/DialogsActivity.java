package org.telegram.ui;

import android.os.Bundle;

/** The dialog list; with "onlySelect" it picks a dialog for E2 (the chat list's picker). */
public class DialogsActivity extends DialogsFragment {

    public DialogsActivity(Bundle args) {
        super(args);
    }
}

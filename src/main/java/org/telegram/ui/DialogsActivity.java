package org.telegram.ui;

import android.os.Bundle;

import org.telegram.ui.ActionBar.BaseFragment;

/** The dialog list; with "onlySelect" it picks a dialog for E2. */
public class DialogsActivity extends BaseFragment {
    public Object E2;

    public DialogsActivity(Bundle args) {
        super(args);
    }
}

package org.telegram.ui;

import android.os.Bundle;

import org.telegram.ui.ActionBar.BaseFragment;

/** A chat screen that can show a profile above it. */
public class ChatHostFragment extends BaseFragment {

    public ProfileFragment profile;

    public ChatHostFragment(Bundle args) {
        super(args);
    }
}

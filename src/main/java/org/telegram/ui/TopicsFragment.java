package org.telegram.ui;

import android.os.Bundle;

import org.telegram.ui.ActionBar.BaseFragment;

/** The list of topics of a forum chat, opened from the chat picker. */
public class TopicsFragment extends BaseFragment {

    public TopicsFragment(Bundle args) {
        super(args);
    }

    public long getDialogId() {
        return arguments != null ? -arguments.getLong("chat_id") : 0;
    }
}

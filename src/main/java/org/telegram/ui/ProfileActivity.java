package org.telegram.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import org.telegram.ui.ActionBar.BaseFragment;
import org.telegram.ui.ActionBar.Theme;

/** The profile of a user ("user_id") or a chat ("chat_id"). The arguments may be filled after construction. */
public class ProfileActivity extends BaseFragment {

    public final Object sharedMediaPreloader;
    /** The shared media tabs. */
    public org.telegram.ui.Components.SharedMediaLayout O;
    /** The pending finish of the last story action, run before the next one. */
    public Runnable D5;

    public ProfileActivity(Bundle args, Object sharedMediaPreloader) {
        super(args);
        this.sharedMediaPreloader = sharedMediaPreloader;
    }

    /** The dialog id of the profile. */
    public long a() {
        long userId = arguments != null ? arguments.getLong("user_id", 0) : 0;
        return userId != 0 ? userId : -(arguments != null ? arguments.getLong("chat_id", 0) : 0);
    }

    @Override
    public View createView(Context context) {
        long userId = arguments != null ? arguments.getLong("user_id", 0) : 0;
        long chatId = arguments != null ? arguments.getLong("chat_id", 0) : 0;
        actionBar.setTitle(String.valueOf(userId != 0 ? userId : -chatId));
        FrameLayout root = new FrameLayout(context);
        root.setBackgroundColor(Theme.x0(null, Theme.d6, false));
        fragmentView = root;
        return root;
    }
}

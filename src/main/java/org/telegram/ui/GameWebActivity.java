package org.telegram.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import org.telegram.messenger.MessageObject;
import org.telegram.ui.ActionBar.BaseFragment;

/** A game's page, opened from the game message; its page can ask to share the game or the score. */
public class GameWebActivity extends BaseFragment {
    public MessageObject message;
    public String shareUrl;

    public GameWebActivity(Bundle args) {
        super(args);
        shareUrl = args == null ? null : args.getString("url");
    }

    @Override
    public View createView(Context context) {
        TextView page = new TextView(context);
        page.setText(shareUrl);
        fragmentView = page;
        return page;
    }
}

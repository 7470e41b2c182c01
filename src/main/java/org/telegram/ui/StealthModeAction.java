package org.telegram.ui;

import android.view.View;

import org.telegram.messenger.MessagesController;
import app.chat.StoryCellView;

/**
 * Stealth viewing of a peer's stories: kind 0 turns it on for the next 25 minutes; kind 1 (not
 * available to this account) opens the premium preview instead.
 */
public final class StealthModeAction implements Runnable {

    public static final int STEALTH_SECONDS = 25 * 60;

    public final StoriesHeaderView header;
    public final View view;
    public final int kind;

    public StealthModeAction(StoriesHeaderView header, View view, int kind) {
        this.header = header;
        this.view = view;
        this.kind = kind;
    }

    @Override
    public void run() {
        DialogsFragment fragment = header.fragment;
        if (kind == 1) {
            fragment.presentFragment(new PremiumPreviewFragment(0, "stories__stealth_mode"));
            return;
        }
        long dialogId = view instanceof StoryCellView ? ((StoryCellView) view).dialogId : 0;
        int until = (int) (System.currentTimeMillis() / 1000) + STEALTH_SECONDS;
        MessagesController.getInstance(fragment.currentAccount).getStoriesState().activateStealth(dialogId, until);
    }
}

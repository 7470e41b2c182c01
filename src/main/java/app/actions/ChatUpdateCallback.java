package app.actions;

import org.telegram.ui.ActionBar.BaseFragment;

/** Runs after a chat was linked: kind 0 closes the screen that started it. */
public final class ChatUpdateCallback implements Runnable {
    public final BaseFragment fragment;
    public final long chatId;
    public final int kind;

    public ChatUpdateCallback(BaseFragment fragment, long chatId, int kind) {
        this.fragment = fragment;
        this.chatId = chatId;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 0) {
            fragment.finishFragment();
        }
    }
}

package app.callback;

import org.telegram.ui.ActionBar.BaseFragment;

/**
 * A screen step on the UI thread (kind 3: the upgraded gift's message was not found); the gift
 * screen it belongs to is not part of this program, so nothing is shown.
 */
public class DeferredAction implements Runnable {
    public final BaseFragment fragment;
    public final int kind;

    public DeferredAction(BaseFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void run() {
    }
}

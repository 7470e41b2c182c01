package org.telegram.ui;

/** Late steps after archiving: 0 scrolls the list to the top, 1 stops the archive row's animation. */
public class DialogsRunnable implements Runnable {
    public final DialogsSession session;
    public final int kind;

    public DialogsRunnable(DialogsSession session, int kind) {
        this.session = session;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 0) {
            session.activity.scrollingToTop = false;
            session.presenter.listView.scrollTo(0, 0);
        } else if (kind == 1) {
            org.telegram.ui.ActionBar.Theme.archiveAnimation.running = false;
        }
    }
}

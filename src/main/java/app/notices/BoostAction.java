package app.notices;

import app.boosts.BoostPanel;

/** Follow-ups of a boost sheet; kind 10 refreshes the panel's list. */
public final class BoostAction implements Runnable {
    public final BoostPanel panel;
    public final int kind;

    public BoostAction(BoostPanel panel, int kind) {
        this.panel = panel;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 10 && panel.listView != null) {
            panel.listView.refresh();
        }
    }
}

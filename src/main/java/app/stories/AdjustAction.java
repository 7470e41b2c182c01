package app.stories;

/** A follow-up of an AdjustPanel; kind 2 opens the editor's adjust page (page 1). */
public final class AdjustAction implements Runnable {
    public final AdjustPanel panel;
    public final int kind;

    public AdjustAction(AdjustPanel panel, int kind) {
        this.panel = panel;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 2) {
            panel.editor.switchPage(1, true);
        }
    }
}

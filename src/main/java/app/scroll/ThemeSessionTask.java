/*
 * Runnable that calls into ShareThemeManager: kind 0 runs poll and any other kind runs sendTheme,
 * so the manager can schedule and cancel each one by identity.
 */
package app.scroll;

public final class ThemeSessionTask implements Runnable {
    public final int kind;

    public final ShareThemeManager manager;

    public ThemeSessionTask(ShareThemeManager manager, int kind) {
        this.kind = kind;
        this.manager = manager;
    }

    @Override
    public final void run() {
        switch(this.kind) {
            case 0:
                this.manager.poll();
                break;
            default:
                this.manager.sendTheme();
        }

    }
}

/*
 * Stores the page fragment's toggle state, off for action 0 and on for any other action, then
 * refreshes the target control.
 */
package cyrimex;

import org.telegram.ui.Components.ToggleControl;

public final class PageToggleTask implements Runnable {
    public final int action;
    public final PageHolder holder;
    public final ToggleControl target;

    public PageToggleTask(PageHolder holder, ToggleControl target, int action) {
        this.action = action;
        this.holder = holder;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (action) {
            case 0:
                holder.fragment.setToggleState(false);
                target.update();
                return;
            default:
                holder.fragment.setToggleState(true);
                target.update();
                return;
        }
    }
}

/*
 * Holds a fragment and an optional opener. start marks the creator as started even when no opener
 * is set, then runs the opener if there is one.
 */
package app.chat;

import org.telegram.ui.ActionBar.BaseFragment;

/** Starts making a new story from a fragment. */
public class StoryCreator {
    public final BaseFragment fragment;
    public Runnable opener;
    public boolean started;

    public StoryCreator(BaseFragment fragment) {
        this.fragment = fragment;
    }

    public void start() {
        started = true;
        if (opener != null) {
            opener.run();
        }
    }
}

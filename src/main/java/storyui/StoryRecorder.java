/*
 * Keeps one shared recorder and builds a new one when a different account asks for it; open only
 * sets the flag.
 */
package storyui;

import android.app.Activity;

/** The story camera, one per account. */
public class StoryRecorder {
    private static StoryRecorder instance;
    public final int currentAccount;
    public Runnable closeListener;
    public boolean open;

    private StoryRecorder(int account) {
        currentAccount = account;
    }

    public static StoryRecorder getInstance(Activity activity, int account) {
        // Switching accounts drops the old instance, along with its listener and open state.
        if (instance == null || instance.currentAccount != account) {
            instance = new StoryRecorder(account);
        }
        return instance;
    }

    public void open(Object source) {
        open = true;
    }
}

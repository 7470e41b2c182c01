// Stand-in for a renamed library executor: kind 1 runs each task on the UI thread.
package c3;

import java.util.concurrent.Executor;

import org.telegram.messenger.AndroidUtilities;

public final class b_2 implements Executor {
    public final int kind;

    public b_2(int kind) {
        this.kind = kind;
    }

    @Override
    public void execute(Runnable command) {
        AndroidUtilities.runOnUIThread(command);
    }
}

package rpc;

import java.util.concurrent.Executor;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.Utilities;

/**
 * Where a typed reply is read out: kind 1 hands it to the UI thread, any other kind reads it on
 * the background queue.
 */
public class ResponseReader implements Executor {

    public final int kind;

    public ResponseReader(int kind) {
        this.kind = kind;
    }

    @Override
    public void execute(Runnable command) {
        if (kind == 1) {
            AndroidUtilities.runOnUIThread(command);
        } else {
            Utilities.backgroundQueue.postRunnable(command);
        }
    }
}

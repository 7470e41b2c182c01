package updates;

import android.content.Context;

import app.settings.UpdateChecker;

/** Kind 1: runs the update check on the checker's thread unless one is already running. */
public class UpdateTask implements Runnable {
    public final Context context;
    public final int kind;

    public UpdateTask(Context context, int kind) {
        this.context = context;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 1) {
            if (UpdateChecker.checkInFlight) {
                return;
            }
            UpdateChecker.checkInFlight = true;
            UpdateChecker.executor.execute(new UpdateTask(context, 2));
        } else {
            // No update source is configured here: the check ends with nothing found.
            UpdateChecker.checkInFlight = false;
        }
    }
}

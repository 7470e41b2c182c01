/*
 * A Task that switches its Loader's loading state off once onComplete is called.
 */
package app.ui.emoji;

import util.Task;
import share.Loader;

public final class LoadingStopTask extends Task {
    public final Loader loader;

    public LoadingStopTask(Loader loader) {
        this.loader = loader;
    }

    @Override
    public final void onComplete() {
        this.loader.setLoading(false);
    }
}

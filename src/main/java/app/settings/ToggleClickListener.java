package app.settings;

import android.view.View;

// Click listener for a two-choice selector: mode 0 stores true in flags[0], other modes store false,
// then actions[0] runs.
public final class ToggleClickListener implements View.OnClickListener {
    public final int mode;
    public final boolean[] flags;
    public final Runnable[] actions;

    public ToggleClickListener(boolean[] flags, Runnable[] actions, int mode) {
        this.mode = mode;
        this.flags = flags;
        this.actions = actions;
    }

    @Override
    public final void onClick(View v) {
        switch (mode) {
            case 0: flags[0] = true; actions[0].run(); break;
            default: flags[0] = false; actions[0].run(); break;
        }
    }
}

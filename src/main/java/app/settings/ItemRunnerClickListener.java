package app.settings;

import android.content.DialogInterface;

import java.util.ArrayList;

public final class ItemRunnerClickListener implements DialogInterface.OnClickListener {
    public final int mode;
    public final ArrayList items;

    public ItemRunnerClickListener(int mode, ArrayList list) {
        this.mode = mode;
        this.items = list;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        switch (this.mode) {
            case 0:
                if (which >= 0) {
                    ArrayList runnables = this.items;
                    if (which < runnables.size()) {
                        ((Runnable) runnables.get(which)).run();
                        return;
                    }
                }
                break;
            default:
                if (which >= 0) {
                    ArrayList actions = this.items;
                    if (which < actions.size()) {
                        ((Runnable) actions.get(which)).run();
                        return;
                    }
                }
                break;
        }
    }
}

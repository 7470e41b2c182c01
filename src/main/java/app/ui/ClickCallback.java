package app.ui;

import android.view.View;

/** Click actions by kind; kind 3 runs the row's action, if it has one. */
public final class ClickCallback implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public ClickCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onClick(View v) {
        if (kind == 3 && target instanceof Runnable) {
            ((Runnable) target).run();
        }
    }
}

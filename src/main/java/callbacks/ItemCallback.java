package callbacks;

import java.io.Serializable;

import org.telegram.ui.Components.RowActionListener;
import org.telegram.ui.Components.x41;

import app.settings.DeletedMessagesFragment;

/** Row taps of the deleted-messages log: a log row runs its action (copy and open), row 1 clears the log. */
public final class ItemCallback implements RowActionListener {
    public final Object fragment;
    public final int kind;

    public ItemCallback(Object fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void j(Object item, Object view, Number position, Serializable x, Serializable y) {
        x41 row = (x41) item;
        if (row.G instanceof Runnable) {
            ((Runnable) row.G).run();
            return;
        }
        DeletedMessagesFragment.clearDeletedLog((DeletedMessagesFragment) fragment, row);
    }
}

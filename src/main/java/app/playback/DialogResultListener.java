/*
 * Dispatches a result code passed to b to one of four screens, selected by actionId and cast from
 * the stored target. A code of -1 closes or backs out of each screen, and the other codes are
 * specific to each screen.
 */
package app.playback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

import app.ui.editor.EditorFragment;
import app.ui.emoji.EmojiPickerFragment;
import app.ui.picker.PickerFragment;
import org.telegram.messenger.te_2;
import org.telegram.ui.ActionBar.ActionBar;

public final class DialogResultListener extends ActionBar.ActionBarMenuOnItemClick {
    public final int actionId;
    public final Object target;

    @Override
    public final void b(int user) {
        Object obj = this.target;
        switch (this.actionId) {
            case 0:
                QueueFragment qf = (QueueFragment) obj;
                if (user == -1) {
                    qf.finishFragment();
                    return;
                }
                // Code 1 clears every entry after the current one in the shuffle order; e.g. order
                // [3,1,0,2] with queueIndex 1 gives pos 1, so queue indexes 0 and 2 are removed.
                if (user != 1) {
                    return;
                }
                MusicPlayer mm = qf.queueModel;
                ArrayList<Integer> order = mm.shuffleOrder;
                int cur = mm.queueIndex;
                if (cur < 0) {
                    return;
                }
                // If the current index is missing from the order, indexOf gives -1 and the first
                // entry is kept as though it were current.
                int pos = Math.max(order.indexOf(cur), 0);
                int start = pos + 1;
                ArrayList<Integer> toRemove = new ArrayList<>();
                for (int i = start; i < order.size(); i++) {
                    toRemove.add(order.get(i));
                }
                if (toRemove.isEmpty()) {
                    return;
                }
                // Removal runs from the highest queue index down to the lowest, e.g. 2 and then 0
                // in the example above.
                Collections.sort(toRemove, Collections.reverseOrder());
                Iterator iterator = toRemove.iterator();
                while (iterator.hasNext()) {
                    mm.removeFromQueue((Integer) iterator.next());
                }
                mm.shuffleOffset = 0;
                mm.notifyQueueChanged();
                mm.saveState();
                return;
            case 1:
                if (user == -1) {
                    ((EmojiPickerFragment) obj).finishFragment();
                }
                return;
            case 2:
                EditorFragment editor = (EditorFragment) obj;
                // The editor closes only when l0(true) returns false.
                if (user == -1 && !editor.l0(true)) {
                    editor.finishFragment();
                }
                return;
            default:
                PickerFragment picker = (PickerFragment) obj;
                if (user == -1) {
                    Runnable r = picker.backAction;
                    if (r != null) {
                        r.run();
                    }
                } else if (user >= 10) {
                    picker.selectOption((te_2) picker.options.get(user - 10), false);
                }
        }
    }

    public DialogResultListener(Object object, int actionId) {
        this.actionId = actionId;
        this.target = object;
    }
}

package org.telegram.messenger;

import java.util.ArrayList;

/** The saved-messages dialogs of an account in list order (j), with their pinned set. */
public class rv {
    public final ArrayList<qv> j = new ArrayList<>();
    public final ArrayList<Long> pinned = new ArrayList<>();
    public int maxPinned = 5;

    /**
     * Pins or unpins the given dialogs. Pinning fails (false) when it would exceed maxPinned.
     */
    public boolean n(ArrayList<Long> dialogIds, boolean pin, boolean notify) {
        if (pin) {
            int added = 0;
            for (Long id : dialogIds) {
                if (!pinned.contains(id)) added++;
            }
            if (pinned.size() + added > maxPinned) {
                return false;
            }
            for (Long id : dialogIds) {
                if (!pinned.contains(id)) pinned.add(id);
            }
        } else {
            pinned.removeAll(dialogIds);
        }
        return true;
    }
}

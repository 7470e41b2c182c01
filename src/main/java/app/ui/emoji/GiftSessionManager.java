/*
 * Holds the state of gift payment-form requests: the keys still waiting, the forms received per
 * key, the current key and progress handle, and listeners that notifyChanged runs in order.
 */
package app.ui.emoji;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;

import app.giftdata.GiftRequestKey;
import app.progress.ProgressHandle;

/** Tracks pending gift payment-form requests and the forms that came back. */
public class GiftSessionManager {
    public ProgressHandle progress;
    public GiftRequestKey currentKey;
    public final HashSet<GiftRequestKey> pendingKeys = new HashSet<>();
    public final HashMap<GiftRequestKey, GiftEntryState> forms = new HashMap<>();
    public final ArrayList<Runnable> listeners = new ArrayList<>();

    public void notifyChanged(boolean animated) {
        // Iterates a copy, so a listener may add or remove listeners while being notified without
        // breaking the loop.
        for (Runnable listener : new ArrayList<>(listeners)) {
            listener.run();
        }
    }
}

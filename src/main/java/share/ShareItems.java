/*
 * Holds a copy of the given list, so later changes to the caller's list do not change what the
 * share sends.
 */
package share;

import java.util.ArrayList;

import org.telegram.messenger.MessageObject;

/** The messages a share sends. */
public final class ShareItems {
    public final ArrayList<MessageObject> messages;

    private ShareItems(ArrayList<MessageObject> messages) {
        this.messages = messages;
    }

    public static ShareItems of(ArrayList<MessageObject> messages) {
        return new ShareItems(new ArrayList<>(messages));
    }
}

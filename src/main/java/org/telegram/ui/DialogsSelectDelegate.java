package org.telegram.ui;

import java.util.ArrayList;

/** Receives the chats picked in a {@link DialogsFragment} opened for selection. */
public interface DialogsSelectDelegate {

    /** Returns true when the pick was handled. */
    boolean onChatsPicked(DialogsFragment fragment, ArrayList dialogIds, CharSequence message, boolean param,
                          boolean notify, int scheduleDate, int topicId, TopicsFragment topicsFragment);

    /** True when the delegate handles the back press itself. */
    default boolean consumeBack(DialogsFragment fragment) {
        return false;
    }

    /** True while the picker must not be dismissed. */
    default boolean isDismissDisabled() {
        return false;
    }
}

package org.telegram.ui;

/** Chat screen helpers. */
public final class ChatHelper {

    /** Brings the chat to the top of its host's stack, presenting it when it is not shown. */
    public static void present(ChatActivity fragment) {
        LaunchActivity host = fragment.getParentLayout();
        if (host != null && LaunchActivity.getLastFragment() != fragment) {
            host.presentFragment(fragment);
        }
    }

    private ChatHelper() {
    }
}

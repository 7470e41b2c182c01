package app.bubble;

import org.telegram.messenger.cs;
import org.telegram.ui.ChatActivity;

/** Opens a chat screen inside a forum topic. */
public class TopicNavigator {
    public static void openTopic(ChatActivity chat, cs topic) {
        chat.getArguments().putInt("topic_id", topic.topicId);
    }
}

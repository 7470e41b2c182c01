package app.screens;

import java.util.ArrayList;

/** Picks forum topics by id; a selection callback gets each pick. */
public class TopicPicker {
    public interface Listener {
        void onTopicSelected(long topicId, boolean animated);
    }

    public final ArrayList<Long> selected = new ArrayList<>();
    public Listener listener;

    /** Toggles the topic in the selection and reports it. */
    public void select(long topicId, boolean animated) {
        if (!selected.remove(topicId)) {
            selected.add(topicId);
        }
        if (listener != null) listener.onTopicSelected(topicId, animated);
    }
}

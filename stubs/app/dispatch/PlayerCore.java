// Stand-in for a media library's player internals (renamed): flagEnabled is skip-silence; listeners
// hands each event, by event id, to the registered player listeners.
package app.dispatch;

import java.util.ArrayList;

public class PlayerCore {
    public boolean flagEnabled;
    public final Listeners listeners = new Listeners();

    public interface EventListener {
        void onEvent(int eventId, Object event);
    }

    public static final class Listeners {
        public final ArrayList<EventListener> list = new ArrayList<>();

        public void add(EventListener listener) {
            list.add(listener);
        }

        /** Sends one event to every listener. */
        public void e(int eventId, Object event) {
            for (EventListener listener : new ArrayList<>(list)) {
                listener.onEvent(eventId, event);
            }
        }
    }
}

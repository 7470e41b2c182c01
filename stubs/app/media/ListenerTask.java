// Stand-in for a media library's listener task (renamed): a task posted for one sink listener.
package app.media;

public class ListenerTask {
    public final Object listener;

    public ListenerTask(Object listener) {
        this.listener = listener;
    }
}

package gesture;

/** Reads touch gestures on a view (view) and hands their results on. */
public class GestureHandler {
    public final Object view;

    public GestureHandler(Object view) {
        this.view = view;
    }
}

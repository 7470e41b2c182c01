package app.callback;

/** A vertical offset that a sheet follows; setting it tells the listener. */
public class AnimatedOffset {
    public float value;
    public Runnable listener;

    /** Sets the offset. */
    public void e(float value) {
        this.value = value;
        if (listener != null) {
            listener.run();
        }
    }
}

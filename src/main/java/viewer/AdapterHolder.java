package viewer;

/** Holds an adapter that can be told to update. */
public class AdapterHolder {
    public Adapter adapter;

    public interface Adapter {
        void update();
    }
}

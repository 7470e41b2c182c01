// Stand-in for the event transport's Uploader: c and i are its event store.
package t5;

public class e {
    public final Object c;
    public final Object i;

    public e(Object store) {
        this.c = store;
        this.i = store;
    }
}

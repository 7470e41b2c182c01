/* Stand-in for androidx's resolvable future: k sets the value, l the failure; get waits for either. */
package c0;

public class h {
    private boolean done;
    private Object value;
    private Throwable error;

    public synchronized boolean k(Object v) {
        if (done) return false;
        value = v;
        done = true;
        notifyAll();
        return true;
    }

    public synchronized boolean l(Throwable t) {
        if (done) return false;
        error = t;
        done = true;
        notifyAll();
        return true;
    }

    public synchronized Object get() throws Exception {
        while (!done) wait();
        if (error != null) throw new java.util.concurrent.ExecutionException(error);
        return value;
    }
}

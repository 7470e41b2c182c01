/* Stand-in for a renamed library gate: a monitor (a) and b() that closes it and wakes its waiters. */
package t2;

public class f_2 {
    public final Object a = new Object();
    public boolean closed;

    /** Closes the gate; the caller holds a. */
    public void b() {
        closed = true;
        a.notifyAll();
    }
}

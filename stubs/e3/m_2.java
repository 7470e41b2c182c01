// Stand-in for the media library's ConditionVariable: c() closes it, b() opens it, block() waits
// until open.
package e3;

public class m_2 {
    private boolean open;

    public synchronized boolean b() {
        boolean was = open;
        open = true;
        notifyAll();
        return !was;
    }

    public synchronized boolean c() {
        boolean was = open;
        open = false;
        return was;
    }

    public synchronized void block() throws InterruptedException {
        while (!open) {
            wait();
        }
    }
}

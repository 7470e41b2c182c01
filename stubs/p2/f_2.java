// Stand-in for a library context/scheduler that takes an event (D) and gives a media item's
// DRM-free session manager (m).
package p2;

import java.util.ArrayList;

public class f_2 {
    public final int a;
    public final ArrayList<Object> scheduled = new ArrayList<>();

    public f_2(int a) {
        this.a = a;
    }

    /** Queues the event for attempt n. */
    public void D(n5.i_2 event, int attempt, boolean force) {
        scheduled.add(event);
    }

    /** No DRM: the media item needs no session manager. */
    public Object m(d2.n0_2 item) {
        return null;
    }
}

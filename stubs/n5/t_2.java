/*
 * Stand-in for the transport library's TransportRuntime: b initialises it once for a Context,
 * a returns it, c gives the transport factory for a destination. Sent events are kept in
 * memory, in send order, as the runtime's store.
 */
package n5;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public final class t_2 {
    private static volatile t_2 instance;

    public final Context context;
    public final List<Sent> sent = new ArrayList<>();

    private t_2(Context context) {
        this.context = context;
    }

    public static void b(Context context) {
        if (instance == null) {
            synchronized (t_2.class) {
                if (instance == null) instance = new t_2(context == null ? null : context.getApplicationContext());
            }
        }
    }

    public static t_2 a() {
        if (instance == null) throw new IllegalStateException("Not initialized!");
        return instance;
    }

    public r_2 c(l5.a_2 destination) {
        return new r_2(this, destination);
    }

    synchronized void store(Sent event) {
        sent.add(event);
    }

    public synchronized List<Sent> events() {
        return new ArrayList<>(sent);
    }

    /** One delivered event: its log source, destination, encoding, priority and encoded bytes. */
    public static final class Sent {
        public final String name;
        public final String destination;
        public final k5.c_2 encoding;
        public final k5.d priority;
        public final byte[] bytes;

        Sent(String name, String destination, k5.c_2 encoding, k5.d priority, byte[] bytes) {
            this.name = name;
            this.destination = destination;
            this.encoding = encoding;
            this.priority = priority;
            this.bytes = bytes;
        }
    }
}

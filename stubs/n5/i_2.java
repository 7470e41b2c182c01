// Stand-in for the event transport's TransportContext: backend name a, extras b, priority c.
package n5;

public class i_2 {
    public final String a;
    public final byte[] b;
    public final k5.d c;

    public i_2(String a, byte[] b, k5.d c) {
        this.a = a;
        this.b = b;
        this.c = c;
    }

    /** A new builder for a context. */
    public static l4.x_2 a() {
        return new l4.x_2();
    }
}

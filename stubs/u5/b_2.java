// Stand-in for the event store's PersistedEvent: row id a, transport context b, event c.
package u5;

public class b_2 {
    public final long a;
    public final n5.i_2 b;
    public final l2.e c;

    public b_2(long a, n5.i_2 b, l2.e c) {
        this.a = a;
        this.b = b;
        this.c = c;
    }
}

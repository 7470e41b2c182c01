// Stand-in for the event store's metadata pair: name a, value b.
package u5;

public class f_2 {
    public final String a;
    public final String b;

    public f_2(String a, String b) {
        this.a = a;
        this.b = b;
    }
}

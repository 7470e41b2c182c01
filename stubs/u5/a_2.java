// Stand-in for the event store's config: b = most events kept, d = longest age in ms.
package u5;

public class a_2 {
    public final int b;
    public final long d;

    public a_2(int maxEvents, long maxAgeMs) {
        this.b = maxEvents;
        this.d = maxAgeMs;
    }
}

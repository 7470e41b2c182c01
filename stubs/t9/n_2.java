/* Stand-in for the components library's optional provider: b holds the provider once set, d marks "not yet", a the waiting handler. */
package t9;

public class n_2 {
    public static final Object d = new Object();
    public Object a;
    public volatile Object b = d;

    /** The library's deferred handler: stored in a, handed the provider once it is set. */
    public interface Handler {
        void handle(fa.a_2 provider);
    }
}

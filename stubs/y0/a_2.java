/* Stand-in for a library's checked error carrying its context and message. */
package y0;

public class a_2 extends Exception {
    public final x0.a_2 context;

    public a_2(x0.a_2 context, String message) {
        super(message);
        this.context = context;
    }
}

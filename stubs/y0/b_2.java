/* Stand-in for a library's second checked error kind carrying its context and message. */
package y0;

public class b_2 extends Exception {
    public final x0.a_2 context;

    public b_2(x0.a_2 context, String message) {
        super(message);
        this.context = context;
    }
}

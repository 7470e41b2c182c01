/* Stand-in for a renamed library batch: a step c (g() finishes it) and the gate b it closes. */
package t2;

public class c_2 {
    public interface Step {
        void g();
    }

    public final Step c;
    public final f_2 b;

    public c_2(Step c, f_2 b) {
        this.c = c;
        this.b = b;
    }
}

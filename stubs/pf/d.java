// Stand-in for a renamed drawing-library holder: an effect (b) bound to the view it draws for (c).
package pf;

public class d {
    public final Object b;
    public final Object c;

    public d(Object b, Object c) {
        this.b = b;
        this.c = c;
    }
}

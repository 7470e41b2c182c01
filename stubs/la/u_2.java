// Stand-in for a small library holder of loose values (b, c, d_2, e) with a size and a flag.
package la;

public class u_2 {
    public final int a;
    public final boolean f;
    public String b;
    public Object c;
    public Object d_2;
    public Object e;

    public u_2(int a, boolean f) {
        this.a = a;
        this.f = f;
    }
}

// Stand-in for the component framework's Component: f is its factory.
package t9;

public class a_2 {
    public final c_2 f;

    public a_2(c_2 f) {
        this.f = f;
    }
}

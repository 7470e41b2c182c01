// Stand-in for the event transport's TransportContext builder: M sets the backend name, c the
// extras, d_2 the priority, o() builds.
package l4;

public class x_2 {
    public String a;
    public byte[] c;
    public k5.d d_2;

    public x_2 M(String backendName) {
        if (backendName == null) {
            throw new NullPointerException("Null backendName");
        }
        this.a = backendName;
        return this;
    }

    public n5.i_2 o() {
        return new n5.i_2(a, c, d_2 == null ? k5.d.DEFAULT : d_2);
    }
}

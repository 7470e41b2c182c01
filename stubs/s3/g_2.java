// Stand-in for a small library callback carrying one int code.
package s3;

public class g_2 {
    public final int a;

    public g_2(int a) {
        this.a = a;
    }
}

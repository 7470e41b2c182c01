// Stand-in for the sign-in library's "clear credential state" exception (type code and message).
package w0;

public class b_2 extends RuntimeException {
    public final int type;

    public b_2(int type, String message) {
        super(message);
        this.type = type;
    }
}

// Stand-in for the sign-in library's "get credential" exception (type code and message).
package w0;

public class d extends RuntimeException {
    public final int type;

    public d(int type, String message) {
        super(message);
        this.type = type;
    }
}

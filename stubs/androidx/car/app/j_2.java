/* Stand-in for a media library's timeout error: an operation did not finish in time. */
package androidx.car.app;

public class j_2 extends RuntimeException {
    public j_2(String message) {
        super(message);
    }
}

/* Stand-in for a renamed library loader: U holds the last loaded value, O the loader's options; w loads a request. */
package t2;

import java.util.concurrent.atomic.AtomicReference;

public class r_2 {
    public final AtomicReference<Object> U = new AtomicReference<>();
    public Object O;

    /** Loads the request with the options: the request's key. */
    public Object w(oe.b_2 request, Object options, int flags) {
        return request.key;
    }
}

/* Stand-in for a renamed library request: its key. */
package oe;

public class b_2 {
    public final Object key;

    public b_2(Object key) {
        this.key = key;
    }
}

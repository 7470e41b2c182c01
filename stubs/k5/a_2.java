/* Stand-in for the transport library's Event: an optional code, a payload, a priority and product data. */
package k5;

public final class a_2 {
    public final Integer code;
    public final Object payload;
    public final d priority;
    public final Object productData;

    public a_2(Integer code, Object payload, d priority, Object productData) {
        this.code = code;
        this.payload = payload;
        this.priority = priority;
        this.productData = productData;
    }
}

// Stand-in for the billing library's Purchase: c is its product id, d its purchase time.
package e5;

public class n_2 {
    public final String c;
    public final long d;

    public n_2(String productId, long purchaseTime) {
        this.c = productId;
        this.d = purchaseTime;
    }
}

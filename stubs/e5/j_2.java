// Stand-in for the billing library's one-time purchase offer: b its price in micros, c its currency code.
package e5;

public class j_2 {
    public final long b;
    public final String c;

    public j_2(long priceMicros, String currency) {
        this.b = priceMicros;
        this.c = currency;
    }
}

// Stand-in for the billing library's ProductDetails: a() its one-time purchase offer.
package e5;

public class i_2 {
    private final j_2 offer;

    public i_2(j_2 offer) {
        this.offer = offer;
    }

    public j_2 a() {
        return offer;
    }
}

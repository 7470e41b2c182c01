package app.billing;

/** One store price option of the premium screen, with the store purchase attached when there is one. */
public final class PriceOption {
    public final String productId;
    public final String title;
    public final String price;
    public e5.n_2 purchase;
    public long latestPurchaseTime;

    public PriceOption(String productId, String title, String price) {
        this.productId = productId;
        this.title = title;
        this.price = price;
    }

    public String getProductId() {
        return productId;
    }

    /** Purchase time of the attached purchase in ms; 0 when not purchased. */
    public long getPurchaseTime() {
        return purchase != null ? purchase.d : 0L;
    }
}

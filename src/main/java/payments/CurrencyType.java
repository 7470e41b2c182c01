package payments;

/** What a price is paid in. */
public enum CurrencyType {
    STARS, TON
}

package app.callback;

/** Gets the result of a Stars invoice (its screen is not part of this program). */
public interface StarsInvoiceCallback {
}

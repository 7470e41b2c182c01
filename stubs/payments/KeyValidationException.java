// Stand-in for the card payment library's invalid-key error.
package payments;

public class KeyValidationException extends Exception {
    public final String param;

    public KeyValidationException(String message, String param) {
        super(message);
        this.param = param;
    }
}

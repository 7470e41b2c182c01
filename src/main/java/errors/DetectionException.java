/* A detector failure with its code (14: the model is not downloaded yet). */
package errors;

public class DetectionException extends Exception {
    public final int errorCode;

    public DetectionException(String message, int errorCode) {
        super(message);
        this.errorCode = errorCode;
    }
}

/* A playback error: its type, its cause and its error code. */
package app.dispatch;

public class ErrorEvent extends Exception {
    public final int type;
    public final int errorCode;

    public ErrorEvent(int type, Throwable cause, int errorCode) {
        super(cause.getMessage(), cause);
        this.type = type;
        this.errorCode = errorCode;
    }
}

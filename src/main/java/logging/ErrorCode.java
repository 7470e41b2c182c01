/* The outcome code of a logged detector call. */
package logging;

public enum ErrorCode {
    NO_ERROR(0), UNKNOWN_ERROR(1), MODEL_NOT_DOWNLOADED(14);

    public final int value;

    ErrorCode(int value) {
        this.value = value;
    }
}

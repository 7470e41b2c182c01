package request;

/** The code a screen's result is asked for with. */
public class RequestCode {
    public final int code;

    public RequestCode(int code) {
        this.code = code;
    }
}

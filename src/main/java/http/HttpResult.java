package http;

/** Result of an HTTP GET: the status code (0 when no answer) and the body (null when none). */
public class HttpResult {
    public int code;
    public byte[] body;
}

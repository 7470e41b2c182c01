/* Character classes of media-type text: MATCHER accepts the characters of a token (RFC 2045). */
package app.format;

public final class Charsets {
    public static final Charsets MATCHER = new Charsets();

    public boolean matches(char c) {
        return c > ' ' && c < 127 && "()<>@,;:\\\"/[]?=".indexOf(c) < 0;
    }
}

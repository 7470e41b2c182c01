/* Stand-in for the encoders library's ObjectEncoder: writes one value into an encoder context. */
package y9;

public interface d {
    void a(Object value, Object context);
}

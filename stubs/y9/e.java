/* Stand-in for the encoders library's ObjectEncoderContext: the sink an ObjectEncoder writes into. */
package y9;

public interface e {
}

// Stand-in for the media player library's decoder crypto config.
package crypto;

public class DecoderCryptoConfig {
}

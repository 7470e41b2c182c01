// Stand-in for the media library's Format: s is the sample MIME type, codecs its codec string.
package d2;

public class v {
    public final String s;
    public final String codecs;

    public v(String sampleMimeType, String codecs) {
        this.s = sampleMimeType;
        this.codecs = codecs;
    }
}

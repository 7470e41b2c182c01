// Stand-in for the media library's MediaCodecInfo: b is the codec's MIME type; c tells whether it
// can decode a format, d whether it decodes it without limits.
package t2;

import android.content.Context;

public class o_2 {
    public final String a;
    public final String b;
    public final boolean hardwareAccelerated;

    public o_2(String name, String mimeType, boolean hardwareAccelerated) {
        this.a = name;
        this.b = mimeType;
        this.hardwareAccelerated = hardwareAccelerated;
    }

    public boolean c(Context context, d2.v format, boolean strict) {
        return format.s != null && (format.s.equals(b) || b.equals(w_2.c(format)));
    }

    public boolean d(d2.v format) {
        return hardwareAccelerated && c(null, format, true);
    }
}

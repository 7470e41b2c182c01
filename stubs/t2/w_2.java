// Stand-in for the media library's MediaCodecUtil: c gives the MIME type a format is also decoded
// as (Dolby Vision as HEVC/AVC, AC-4/E-AC-3 JOC as E-AC-3), or null.
package t2;

public final class w_2 {
    public static String c(d2.v format) {
        if (format.s == null) {
            return null;
        }
        switch (format.s) {
            case "audio/eac3-joc":
                return "audio/eac3";
            case "video/dolby-vision":
                return format.codecs != null && format.codecs.startsWith("dvav") ? "video/avc" : "video/hevc";
            default:
                return null;
        }
    }
}

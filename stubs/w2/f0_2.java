// Stand-in for the media library's LoadEventInfo (what was loaded, how many bytes, how long).
package w2;

public class f0_2 {
    public final long bytesLoaded;
    public final long loadDurationMs;

    public f0_2(long bytesLoaded, long loadDurationMs) {
        this.bytesLoaded = bytesLoaded;
        this.loadDurationMs = loadDurationMs;
    }
}

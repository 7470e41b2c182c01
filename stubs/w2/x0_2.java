// Stand-in for the media library's ProgressiveMediaSource: a media item read from a data source
// (e.g. i2.d over bytes) with an extractor factory, DRM, a load error policy and a buffer size.
package w2;

public class x0_2 {
    public final d2.n0_2 mediaItem;
    public final Object dataSource;
    public final Object extractorsFactory;
    public final Object drmSessionManager;
    public final Object loadErrorPolicy;
    public final int continueLoadingBytes;
    public final Object tag;

    public x0_2(d2.n0_2 mediaItem, Object dataSource, Object extractorsFactory, Object drmSessionManager,
                Object loadErrorPolicy, int continueLoadingBytes, Object tag) {
        this.mediaItem = mediaItem;
        this.dataSource = dataSource;
        this.extractorsFactory = extractorsFactory;
        this.drmSessionManager = drmSessionManager;
        this.loadErrorPolicy = loadErrorPolicy;
        this.continueLoadingBytes = continueLoadingBytes;
        this.tag = tag;
    }
}

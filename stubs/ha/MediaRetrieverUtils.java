/* Stand-in for a library helper that releases a MediaMetadataRetriever. */
package ha;

import android.media.MediaMetadataRetriever;

import java.io.IOException;

public final class MediaRetrieverUtils {
    public static void release(MediaMetadataRetriever retriever) throws IOException {
        retriever.release();
    }
}

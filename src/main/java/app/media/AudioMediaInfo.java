/*
 * Reads metadata through Android's MediaMetadataRetriever for formats that have no dedicated
 * parser. The constructor fills the inherited fields from retriever keys, decodes embedded artwork
 * into a cover and a thumbnail, and then releases the retriever. readShort and readString query
 * the retriever and fall back to 0 or null, so they only give useful values before that release.
 */
package app.media;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;

import ha.MediaRetrieverUtils;

import java.io.File;

import org.telegram.messenger.FileLog;

public final class AudioMediaInfo extends MediaInfo {
    public final MediaMetadataRetriever retriever;
    /**
     * This is true when setDataSource or a later step threw, and MediaInfo.open then returns null
     * for the file.
     */
    public final boolean failed;

    public AudioMediaInfo(File file) {
        retriever = new MediaMetadataRetriever();
        boolean failed = false;
        try {
            retriever.setDataSource(file.getAbsolutePath());
            mediaType = "OTHER";
            try {
                // A missing or non-numeric duration leaves duration at 0 and does not mark the
                // file as failed.
                duration = Long.parseLong(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
            } catch (Exception e) {}
            title = readString(MediaMetadataRetriever.METADATA_KEY_TITLE);
            artist = readString(MediaMetadataRetriever.METADATA_KEY_ARTIST);
            albumArtist = readString(MediaMetadataRetriever.METADATA_KEY_ALBUMARTIST);
            album = readString(MediaMetadataRetriever.METADATA_KEY_ALBUM);
            year = readShort(MediaMetadataRetriever.METADATA_KEY_YEAR);
            genre = readString(MediaMetadataRetriever.METADATA_KEY_GENRE);
            trackNumber = readShort(MediaMetadataRetriever.METADATA_KEY_CD_TRACK_NUMBER);
            readShort(MediaMetadataRetriever.METADATA_KEY_NUM_TRACKS);
            discNumber = readShort(MediaMetadataRetriever.METADATA_KEY_DISC_NUMBER);
            composer = readString(MediaMetadataRetriever.METADATA_KEY_COMPOSER);
            byte[] artwork = retriever.getEmbeddedPicture();
            if (artwork != null) cover = BitmapFactory.decodeByteArray(artwork, 0, artwork.length);
            if (cover != null) {
                int bigSide = Math.max(cover.getWidth(), cover.getHeight());
                // The scale makes the longer side 120 px: a 600x300 cover gives a factor of 5 and
                // a 120x60 thumbnail, while a 60x30 cover gives 0.5 and is enlarged to 120x60.
                float scaleFactor = bigSide / 120f;
                if (scaleFactor > 0) {
                    thumbnail = Bitmap.createScaledBitmap(cover, (int) (cover.getWidth() / scaleFactor), (int)(cover.getHeight() / scaleFactor), true);
                } else thumbnail = cover;
            }
        } catch (Exception e) {
            failed = true;
            FileLog.logException(e);
        }
        // The release runs after both success and failure, and any error from it is only logged,
        // so it never affects failed.
        try {
            if (retriever != null) MediaRetrieverUtils.release(retriever);
        } catch (Exception e) {
            FileLog.logException(e);
        }
        // The outcome is kept in a local and assigned once at the end, because a final field can
        // be set only once.
        this.failed = failed;
    }
    
    public short readShort(int key) {
        try {
            // parseShort throws on null, non-numeric text or values outside -32768..32767, and
            // each of these yields 0.
            return Short.parseShort(retriever.extractMetadata(key));
        } catch (Exception e) {}
        return 0;
    }
    
    public String readString(int key) {
        try {
            return retriever.extractMetadata(key);
        } catch (Exception e) {}
        return null;
    }
}

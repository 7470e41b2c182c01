/*
 * Stand-in for the audio-info library's MP4/M4A reader: walks the boxes for the movie header
 * (duration) and the iTunes item list (title, artist, album, year, genre, track, disc,
 * composer, cover).
 */
package ke;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import app.media.MediaInfo;

public final class IsoMediaInfo extends MediaInfo {
    public IsoMediaInfo(InputStream input) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] chunk = new byte[8192];
        int n;
        while ((n = input.read(chunk)) != -1) out.write(chunk, 0, n);
        byte[] data = out.toByteArray();
        mediaType = "ISO";
        mimeType = "audio/mp4";
        boxes(data, 0, data.length);
    }

    private void boxes(byte[] d, int pos, int end) {
        while (pos + 8 <= end) {
            long size = u32(d, pos);
            String type = new String(d, pos + 4, 4, StandardCharsets.ISO_8859_1);
            int header = 8;
            if (size == 1) {
                size = ((long) u32(d, pos + 8) << 32) | u32(d, pos + 12);
                header = 16;
            } else if (size == 0) {
                size = end - pos;
            }
            if (size < header || pos + size > end) return;
            int start = pos + header, stop = (int) (pos + size);
            switch (type) {
                case "moov": case "udta": case "ilst": boxes(d, start, stop); break;
                case "meta": boxes(d, start + 4, stop); break;
                case "mvhd": {
                    boolean v1 = d[start] == 1;
                    long timescale = u32(d, start + (v1 ? 20 : 12));
                    long length = v1 ? ((long) u32(d, start + 24) << 32) | u32(d, start + 28) : u32(d, start + 16);
                    if (timescale > 0) duration = length * 1000 / timescale;
                    break;
                }
                default:
                    if (stop - start >= 16 && "data".equals(new String(d, start + 4, 4, StandardCharsets.ISO_8859_1))) {
                        item(type, d, start + 16, stop);
                    }
                    break;
            }
            pos = stop;
        }
    }

    private void item(String type, byte[] d, int start, int stop) {
        String text = new String(d, start, stop - start, StandardCharsets.UTF_8);
        switch (type) {
            case "\u00a9nam": title = text; break;
            case "\u00a9ART": artist = text; break;
            case "aART": albumArtist = text; break;
            case "\u00a9alb": album = text; break;
            case "\u00a9day": year = text.length() >= 4 ? Short.parseShort(text.substring(0, 4)) : 0; break;
            case "\u00a9gen": genre = text; break;
            case "\u00a9wrt": composer = text; break;
            case "trkn": if (stop - start >= 4) trackNumber = (short) ((d[start + 2] & 0xff) << 8 | (d[start + 3] & 0xff)); break;
            case "disk": if (stop - start >= 4) discNumber = (short) ((d[start + 2] & 0xff) << 8 | (d[start + 3] & 0xff)); break;
            case "covr":
                cover = BitmapFactory.decodeByteArray(d, start, stop - start);
                if (cover != null) {
                    float scale = Math.max(cover.getWidth(), cover.getHeight()) / 120f;
                    thumbnail = Bitmap.createScaledBitmap(cover, Math.max(1, (int) (cover.getWidth() / scale)), Math.max(1, (int) (cover.getHeight() / scale)), true);
                }
                break;
            default: break;
        }
    }

    private static long u32(byte[] d, int pos) {
        return ((d[pos] & 0xffL) << 24) | ((d[pos + 1] & 0xff) << 16) | ((d[pos + 2] & 0xff) << 8) | (d[pos + 3] & 0xff);
    }
}

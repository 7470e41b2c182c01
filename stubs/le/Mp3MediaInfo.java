/*
 * Stand-in for the audio-info library's MP3 reader: reads the ID3v2 tag (v2.2 to v2.4 text
 * frames and the attached picture) or else the ID3v1 tag at the end, and estimates the duration
 * from the first MPEG frame's bitrate.
 */
package le;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

import app.media.MediaInfo;

public final class Mp3MediaInfo extends MediaInfo {
    private static final int[] BITRATES_V1 = {0, 32, 40, 48, 56, 64, 80, 96, 112, 128, 160, 192, 224, 256, 320, 0};
    private static final int[] BITRATES_V2 = {0, 8, 16, 24, 32, 40, 48, 56, 64, 80, 96, 112, 128, 144, 160, 0};

    public Mp3MediaInfo(InputStream input, long fileLength) throws IOException {
        DataInputStream in = new DataInputStream(input);
        mediaType = "MP3";
        mimeType = "audio/mpeg";
        long read = 0;
        byte[] head = new byte[10];
        in.readFully(head);
        read += 10;
        boolean tagged = head[0] == 'I' && head[1] == 'D' && head[2] == '3';
        if (tagged) {
            int size = (head[6] & 0x7f) << 21 | (head[7] & 0x7f) << 14 | (head[8] & 0x7f) << 7 | (head[9] & 0x7f);
            byte[] tag = new byte[size];
            in.readFully(tag);
            read += size;
            readId3v2(tag, head[3], (head[5] & 0x40) != 0);
            head = new byte[3];
            in.readFully(head);
            read += 3;
        }
        // The first MPEG frame header (sync 0xFFE) after the tag gives the bitrate.
        long base = read - head.length;
        int b0 = -1, b1 = -1, b2 = -1, idx = 0;
        long syncAt = -1;
        while (true) {
            int next;
            if (idx < head.length) {
                next = head[idx] & 0xff;
            } else {
                if (idx > 65536 || base + idx >= fileLength - 128 || (next = in.read()) < 0) break;
                read++;
            }
            b0 = b1;
            b1 = b2;
            b2 = next;
            idx++;
            if (b0 == 0xff && (b1 & 0xe0) == 0xe0) {
                syncAt = base + idx - 3;
                break;
            }
        }
        if (syncAt >= 0) {
            boolean v1 = (b1 & 0x18) == 0x18;
            int kbps = (v1 ? BITRATES_V1 : BITRATES_V2)[b2 >> 4];
            codec = (v1 ? "MPEG-1" : "MPEG-2") + " Layer " + (4 - ((b1 >> 1) & 3));
            if (kbps > 0) duration = (fileLength - syncAt) * 8 / kbps;
        }
        if (!tagged && fileLength >= 128) {
            // ID3v1: the last 128 bytes.
            long skip = fileLength - 128 - read;
            while (skip > 0) {
                long n = in.skip(skip);
                if (n <= 0) break;
                skip -= n;
            }
            byte[] v1 = new byte[128];
            in.readFully(v1);
            if (v1[0] == 'T' && v1[1] == 'A' && v1[2] == 'G') {
                title = latin1(v1, 3, 30);
                artist = latin1(v1, 33, 30);
                album = latin1(v1, 63, 30);
                year = number(latin1(v1, 93, 4));
                if (v1[125] == 0 && v1[126] != 0) trackNumber = (short) (v1[126] & 0xff);
            }
        }
    }

    private void readId3v2(byte[] tag, int version, boolean extended) {
        int pos = 0;
        if (extended && version >= 3) {
            int extSize = readInt(tag, 0, version == 4);
            pos = version == 4 ? extSize : extSize + 4;
        }
        int idLength = version == 2 ? 3 : 4;
        int headerLength = version == 2 ? 6 : 10;
        while (pos + headerLength <= tag.length && tag[pos] != 0) {
            String id = new String(tag, pos, idLength, StandardCharsets.ISO_8859_1);
            int size = version == 2 ? (tag[pos + 3] & 0xff) << 16 | (tag[pos + 4] & 0xff) << 8 | (tag[pos + 5] & 0xff) : readInt(tag, pos + 4, version == 4);
            int start = pos + headerLength;
            if (size <= 0 || start + size > tag.length) break;
            frame(id, tag, start, size);
            pos = start + size;
        }
    }

    private void frame(String id, byte[] tag, int start, int size) {
        switch (id) {
            case "TIT2": case "TT2": title = text(tag, start, size); break;
            case "TPE1": case "TP1": artist = text(tag, start, size); break;
            case "TPE2": case "TP2": albumArtist = text(tag, start, size); break;
            case "TALB": case "TAL": album = text(tag, start, size); break;
            case "TYER": case "TYE": case "TDRC": year = number(text(tag, start, size)); break;
            case "TCON": case "TCO": genre = text(tag, start, size).replaceFirst("^\\(\\d+\\)", ""); break;
            case "TRCK": case "TRK": trackNumber = number(text(tag, start, size)); break;
            case "TPOS": case "TPA": discNumber = number(text(tag, start, size)); break;
            case "TCOM": case "TCM": composer = text(tag, start, size); break;
            case "APIC": case "PIC": picture(tag, start, size, id.equals("PIC")); break;
            default: break;
        }
    }

    private void picture(byte[] tag, int start, int size, boolean v22) {
        int encoding = tag[start];
        int pos = start + 1;
        if (v22) pos += 3;
        else while (tag[pos] != 0) pos++;
        pos += 2; // mime terminator and picture type
        int end = start + size;
        if (encoding == 1 || encoding == 2) {
            while (pos + 1 < end && (tag[pos] != 0 || tag[pos + 1] != 0)) pos += 2;
            pos += 2;
        } else {
            while (pos < end && tag[pos] != 0) pos++;
            pos++;
        }
        if (pos >= end) return;
        cover = BitmapFactory.decodeByteArray(tag, pos, end - pos);
        if (cover != null) {
            float scale = Math.max(cover.getWidth(), cover.getHeight()) / 120f;
            thumbnail = Bitmap.createScaledBitmap(cover, Math.max(1, (int) (cover.getWidth() / scale)), Math.max(1, (int) (cover.getHeight() / scale)), true);
        }
    }

    private static String text(byte[] tag, int start, int size) {
        Charset charset;
        switch (tag[start]) {
            case 1: charset = StandardCharsets.UTF_16; break;
            case 2: charset = StandardCharsets.UTF_16BE; break;
            case 3: charset = StandardCharsets.UTF_8; break;
            default: charset = StandardCharsets.ISO_8859_1; break;
        }
        String s = new String(tag, start + 1, size - 1, charset);
        int nul = s.indexOf('\0');
        return (nul >= 0 ? s.substring(0, nul) : s).trim();
    }

    private static String latin1(byte[] b, int start, int length) {
        String s = new String(b, start, length, StandardCharsets.ISO_8859_1);
        int nul = s.indexOf('\0');
        return (nul >= 0 ? s.substring(0, nul) : s).trim();
    }

    private static short number(String s) {
        int i = 0;
        while (i < s.length() && i < 4 && Character.isDigit(s.charAt(i))) i++;
        return i == 0 ? 0 : Short.parseShort(s.substring(0, i));
    }

    private static int readInt(byte[] b, int pos, boolean syncSafe) {
        if (syncSafe) return (b[pos] & 0x7f) << 21 | (b[pos + 1] & 0x7f) << 14 | (b[pos + 2] & 0x7f) << 7 | (b[pos + 3] & 0x7f);
        return (b[pos] & 0xff) << 24 | (b[pos + 1] & 0xff) << 16 | (b[pos + 2] & 0xff) << 8 | (b[pos + 3] & 0xff);
    }
}

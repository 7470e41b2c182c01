/*
 * Holds tag metadata for a media file and chooses a parser by checking the file's first eight
 * bytes. An 'ftyp' box at offset 4 selects the ISO base media parser. A leading 'fLaC', or any
 * file that matches nothing, goes to the platform retriever. An mp3 suffix or an ID3 or TAG header
 * selects the MP3 parser, which also receives the file length. Any exception yields null.
 */
package app.media;

import android.graphics.Bitmap;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.RandomAccessFile;

import ke.IsoMediaInfo;
import le.Mp3MediaInfo;

public abstract class MediaInfo {
    public String album;
    public String artist;
    public String codec;
    public Bitmap cover;
    public long duration;
    public File file;
    public short discNumber;
    public String mediaType;
    public String mimeType;
    public Bitmap thumbnail;
    public short trackNumber;
    public String path;
    public String title;
    public String genre;
    public String composer;
    public short year;
    public String albumArtist;
    
    public static MediaInfo open(File file) {
        try {
            byte[] buf = new byte[12];
            RandomAccessFile raf = new RandomAccessFile(file, "r");
            // Only the first 8 of the 12 buffer bytes are filled, and readFully throws for shorter
            // files, which the outer catch turns into null.
            try {
                raf.readFully(buf, 0, 8);
            } finally {
                raf.close();
            }
            // The stream is opened before the format is known, and only the ISO and MP3 branches
            // hand it on.
            BufferedInputStream is = new BufferedInputStream(new FileInputStream(file));

            // Check ISOBMFF
            if (buf[4] == 'f' && buf[5] == 't' && buf[6] == 'y' && buf[7] == 'p') {
                return new IsoMediaInfo(is);
            } else if (buf[0] == 'f' && buf[1] == 'L' && buf[2] == 'a' && buf[3] == 'C') {
                is.close();
                AudioMediaInfo info = new AudioMediaInfo(file);
                // If the retriever failed, the caller gets null rather than an empty info.
                if (info.failed) return null;
                else return info;
            } else {
                // Check for MP3: extension, ID3v2 or ID3v1 tag
                if (file.getAbsolutePath().endsWith("mp3") || (buf[0] == 'I' && buf[1] == 'D' && buf[2] == '3') || (buf[0] == 'T' && buf[1] == 'A' && buf[2] == 'G')) {
                    return new Mp3MediaInfo(is, file.length());
                }

                is.close();
                AudioMediaInfo info = new AudioMediaInfo(file);
                if (info.failed) return null;
                else return info;
            }
        } catch (Exception e) {}
        return null;
    }
}

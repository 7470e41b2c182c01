/*
 * Builds a small MP3 in memory and writes it to a temp file: an ID3v2.3 header, three text frames
 * made by PacketFramer, then one MPEG audio frame header padded with zeros. The test then checks
 * that MediaInfo.open reads the title, artist, track number and duration.
 */
package app.media;

import static org.junit.Assert.assertEquals;

import app.media2.PacketFramer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MediaInfoTest {
    @Test
    public void readsId3TagsWrittenByPacketFramer() throws Exception {
        ByteArrayOutputStream frames = new ByteArrayOutputStream();
        frames.write(PacketFramer.encodeUtf16Frame("TIT2", "Песня"));
        frames.write(PacketFramer.encodeUtf16Frame("TPE1", "Artist"));
        frames.write(PacketFramer.encodeUtf16Frame("TRCK", "7/12"));
        int n = frames.size();
        ByteArrayOutputStream mp3 = new ByteArrayOutputStream();
        // The tag size is stored syncsafe: four bytes of 7 bits each, most significant first, so
        // the high bit of every byte stays 0.
        mp3.write(new byte[]{'I', 'D', '3', 3, 0, 0, (byte) (n >> 21 & 0x7f), (byte) (n >> 14 & 0x7f), (byte) (n >> 7 & 0x7f), (byte) (n & 0x7f)});
        frames.writeTo(mp3);
        byte[] audio = new byte[16000]; // one second at 128 kbit/s
        audio[0] = (byte) 0xff;
        audio[1] = (byte) 0xfb; // MPEG-1 Layer 3
        audio[2] = (byte) 0x90; // 128 kbit/s
        mp3.write(audio);
        File file = File.createTempFile("song", ".mp3");
        try (FileOutputStream out = new FileOutputStream(file)) {
            mp3.writeTo(out);
        }

        MediaInfo info = MediaInfo.open(file);
        assertEquals("Песня", info.title);
        assertEquals("Artist", info.artist);
        // The TRCK value 7/12 gives track 7, the part before the slash.
        assertEquals(7, info.trackNumber);
        // 16000 bytes at 128 kbit/s, which is 16000 bytes per second, last 1000 ms.
        assertEquals(1000, info.duration);
    }
}

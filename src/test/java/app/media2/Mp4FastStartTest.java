/*
 * Builds a minimal fragmented MP4 from hand-made boxes: ftyp, then moov with a media header and
 * track defaults, then one moof and mdat. It checks that Mp4FastStart.relocateMoov puts a sidx
 * index right after moov whose fields come from those boxes. Input holding only ftyp gives null.
 */
package app.media2;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;

import org.junit.Test;

public class Mp4FastStartTest {
    /**
     * Writes a box: a 4-byte big-endian size that counts the 8-byte header itself, the 4-char
     * ASCII type, then the parts back to back; a box with 8 body bytes has size 16.
     */
    static byte[] box(String type, byte[]... parts) {
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        for (byte[] p : parts) body.write(p, 0, p.length);
        return ByteBuffer.allocate(8 + body.size()).putInt(8 + body.size())
                .put(type.getBytes(StandardCharsets.US_ASCII)).put(body.toByteArray()).array();
    }

    /**
     * Packs ints as big-endian 4-byte values, ByteBuffer's default order.
     */
    static byte[] ints(int... values) {
        ByteBuffer b = ByteBuffer.allocate(values.length * 4);
        for (int v : values) b.putInt(v);
        return b.array();
    }

    @Test
    public void indexesFragmentsWithSidxAfterMoov() {
        byte[] ftyp = box("ftyp", "isomiso6".getBytes(StandardCharsets.US_ASCII));
        // mdhd body: version/flags, two time fields, then timescale 44100.
        byte[] mdhd = box("mdhd", ints(0, 0, 0, 44100, 0, 0));
        // trex body: version/flags, track id 1, description index 1, default sample duration 1024.
        byte[] trex = box("trex", ints(0, 1, 1, 1024, 0, 0));
        byte[] moov = box("moov", box("trak", box("mdia", mdhd)), box("mvex", trex));
        // tfhd names track 1; trun gives a sample count of 10 after its version/flags word, each
        // sample taking the trex default duration.
        byte[] moof = box("moof", box("traf", box("tfhd", ints(0, 1)), box("trun", ints(0, 10))));
        byte[] mdat = box("mdat", new byte[100]);
        ByteBuffer in = ByteBuffer.allocate(ftyp.length + moov.length + moof.length + mdat.length);
        byte[] source = in.put(ftyp).put(moov).put(moof).put(mdat).array();

        ByteBuffer out = ByteBuffer.wrap(Mp4FastStart.relocateMoov(source));
        int sidx = ftyp.length + moov.length;
        // A one-reference sidx is 44 bytes: header 8, version/flags 4, reference id 4, timescale
        // 4, earliest time 4, first offset 4, reserved 2, count 2, then 12 bytes per reference, so
        // offset 32 holds the referenced size and 36 the duration.
        assertEquals(44, out.getInt(sidx));
        assertEquals("sidx", new String(out.array(), sidx + 4, 4, StandardCharsets.US_ASCII));
        assertEquals(1, out.getInt(sidx + 12)); // reference id: the track id
        assertEquals(44100, out.getInt(sidx + 16)); // timescale from mdhd
        assertEquals(moof.length + mdat.length, out.getInt(sidx + 32)); // referenced size
        assertEquals(10 * 1024, out.getInt(sidx + 36)); // 10 samples of the trex duration
        byte[] rest = new byte[moof.length + mdat.length];
        out.position(sidx + 44);
        out.get(rest);
        // The fragment bytes must follow the sidx unchanged.
        assertArrayEquals(ByteBuffer.allocate(rest.length).put(moof).put(mdat).array(), rest);
        assertNull(Mp4FastStart.relocateMoov(ftyp));
    }
}

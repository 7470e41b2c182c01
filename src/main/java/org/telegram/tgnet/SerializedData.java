/*
 * Builds a little-endian byte stream for protocol objects, or reads one back from a given array.
 * The constructor decides the role: a writer holds only the output stream, a reader holds only the
 * input array and a read position. Reads take an exception flag: when true, running past the end
 * throws; when false, it yields 0 or an empty array.
 */
package org.telegram.tgnet;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;

/** Little-endian byte buffer that protocol objects are written to and read back from. */
public class SerializedData {

    private final ByteArrayOutputStream out;
    private final byte[] in;
    private int position;

    public SerializedData() {
        this(32);
    }

    public SerializedData(int size) {
        // Clamps the size hint because ByteArrayOutputStream rejects a negative initial size.
        out = new ByteArrayOutputStream(Math.max(size, 1));
        in = null;
    }

    public SerializedData(byte[] data) {
        out = null;
        in = data;
    }

    /** Releases the written bytes. */
    public void cleanup() {
        if (out != null) {
            out.reset();
        }
    }

    public int length() {
        return out != null ? out.size() : in.length;
    }

    public byte[] toByteArray() {
        return out != null ? out.toByteArray() : in.clone();
    }

    public void writeInt32(int x) {
        for (int i = 0; i < 4; i++) {
            // write keeps only the low 8 bits, so the bytes come out least significant first:
            // 0x01020304 gives 04 03 02 01.
            out.write(x >> (8 * i));
        }
    }

    public void writeInt64(long x) {
        writeInt32((int) x);
        writeInt32((int) (x >> 32));
    }

    public void writeBool(boolean value) {
        writeInt32(value ? 1 : 0);
    }

    /** Writes the bytes as they are, without a length. */
    public void writeBytes(byte[] b) {
        out.write(b, 0, b.length);
    }

    public void writeByteArray(byte[] b) {
        // A null array is written as length 0, so it reads back as an empty array, not null.
        writeInt32(b == null ? 0 : b.length);
        if (b != null) {
            out.write(b, 0, b.length);
        }
    }

    public void writeString(String s) {
        writeByteArray(s == null ? new byte[0] : s.getBytes(StandardCharsets.UTF_8));
    }

    private void need(int n, boolean exception) {
        if (position + n > in.length) {
            // Moving position to the end makes every later read fail too, not just this one.
            position = in.length;
            if (exception) {
                throw new RuntimeException("SerializedData: read past the end");
            }
        }
    }

    public int readInt32(boolean exception) {
        need(4, exception);
        if (position + 4 > in.length) {
            return 0;
        }
        int x = 0;
        for (int i = 0; i < 4; i++) {
            // The mask stops a byte such as 0xff from sign-extending into the higher bytes.
            x |= (in[position++] & 0xff) << (8 * i);
        }
        return x;
    }

    public long readInt64(boolean exception) {
        // Masking keeps a negative low word from setting the high 32 bits.
        long low = readInt32(exception) & 0xffffffffL;
        long high = readInt32(exception);
        return low | (high << 32);
    }

    public boolean readBool(boolean exception) {
        return readInt32(exception) != 0;
    }

    public byte[] readByteArray(boolean exception) {
        int n = readInt32(exception);
        // A negative length read from bad data is treated as an empty array.
        if (n < 0) {
            n = 0;
        }
        need(n, exception);
        if (position + n > in.length) {
            return new byte[0];
        }
        byte[] b = new byte[n];
        System.arraycopy(in, position, b, 0, n);
        position += n;
        return b;
    }

    public String readString(boolean exception) {
        return new String(readByteArray(exception), StandardCharsets.UTF_8);
    }
}

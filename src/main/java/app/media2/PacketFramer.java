/*
 * Builds tagged binary frames made of a 10-byte header and then the payload; encodeUtf16Frame
 * first turns a string into a typed, BOM-prefixed, zero-terminated UTF-16LE payload.
 */
package app.media2;

import java.nio.charset.StandardCharsets;

public abstract class PacketFramer {
   /**
    * Frame structure: tag (4 ASCII bytes) + length (4 bytes big-endian) + 2 zero flag bytes + data
    */
   public static byte[] frameWithTag(String tag, byte[] data) {
      byte[] packet = new byte[data.length + 10];
      final byte[] tagBytes = tag.getBytes(StandardCharsets.US_ASCII);
      // Only four tag bytes are copied, so a tag shorter than four bytes throws
      // IndexOutOfBoundsException. Header bytes 8 and 9 stay zero from allocation.
      System.arraycopy(tagBytes, 0, packet, 0, 4);
      int len = data.length;
      packet[4] = (byte)(len >>> 24);
      packet[5] = (byte)(len >>> 16);
      packet[6] = (byte)(len >>> 8);
      packet[7] = (byte)len;
      System.arraycopy(data, 0, packet, 10, data.length);
      return packet;
   }

   /**
    * Encodes a UTF-16 string with BOM and a two-byte zero terminator, then frames it.
    */
   public static byte[] encodeUtf16Frame(String tag, String input) {
      byte[] utf16 = input.getBytes(StandardCharsets.UTF_16LE);
      // For example, "ab" gives 4 text bytes, 9 data bytes and a 19-byte frame, and the last two
      // data bytes stay zero.
      byte[] data = new byte[utf16.length + 5];
      data[0] = 1; // Unicode data type
      data[1] = (byte) 0xff; // BOM
      data[2] = (byte) 0xfe;
      System.arraycopy(utf16, 0, data, 3, utf16.length);
      return frameWithTag(tag, data);
   }
}

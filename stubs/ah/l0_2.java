/*
 * Stand-in for a library's event record: b is the record's int (for a logged event, nonzero
 * asks for DEFAULT priority), c its payload. For a logged event, c maps protobuf field numbers to
 * values and G encodes them in protobuf wire format (Number as varint, String/byte[] as bytes).
 */
package ah;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Map;

public final class l0_2 {
    public final int b;
    public final Object c;

    public l0_2(int b, Object c) {
        this.b = b;
        this.c = c;
    }

    public byte[] G() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (Map.Entry<?, ?> field : ((Map<?, ?>) c).entrySet()) {
            int tag = (Integer) field.getKey();
            Object value = field.getValue();
            if (value instanceof Number || value instanceof Boolean) {
                varint(out, (long) tag << 3);
                varint(out, value instanceof Boolean ? ((Boolean) value ? 1 : 0) : ((Number) value).longValue());
            } else {
                byte[] data = value instanceof byte[] ? (byte[]) value : String.valueOf(value).getBytes(StandardCharsets.UTF_8);
                varint(out, ((long) tag << 3) | 2);
                varint(out, data.length);
                out.write(data, 0, data.length);
            }
        }
        return out.toByteArray();
    }

    private static void varint(ByteArrayOutputStream out, long v) {
        while ((v & ~0x7fL) != 0) {
            out.write((int) ((v & 0x7f) | 0x80));
            v >>>= 7;
        }
        out.write((int) v);
    }
}

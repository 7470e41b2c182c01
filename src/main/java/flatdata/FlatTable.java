/*
 * A table in a flat buffer: position is where the table starts in buffer; fieldOffset gives the
 * offset of a field (by its vtable slot, 4 for the first field) from the table start, or 0 when
 * the field is absent.
 */
package flatdata;

import java.nio.ByteBuffer;

public class FlatTable {
    public Object buffer;
    public int position;

    public int fieldOffset(int slot) {
        ByteBuffer bb = (ByteBuffer) buffer;
        int vtable = position - bb.getInt(position);
        return slot < bb.getShort(vtable) ? bb.getShort(vtable + slot) : 0;
    }
}

/* The emoji metadata list: the root table of the emoji font's flat-buffer metadata (first field: version). */
package emojimeta;

import flatdata.FlatTable;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class EmojiMetadataList extends FlatTable {
    public EmojiMetadataList(ByteBuffer data) {
        data.order(ByteOrder.LITTLE_ENDIAN);
        buffer = data;
        position = data.getInt(data.position()) + data.position();
    }
}

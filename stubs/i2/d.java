// Stand-in for the media library's ByteArrayDataSource: serves the given bytes.
package i2;

import java.io.ByteArrayInputStream;
import java.io.InputStream;

public class d {
    public final byte[] data;

    public d(byte[] data) {
        this.data = data;
    }

    public InputStream open() {
        return new ByteArrayInputStream(data);
    }
}

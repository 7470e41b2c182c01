// Stand-in for the event transport's EventInternal (and its builder): a name, a payload and string
// metadata. c() copies it into a builder, a() adds metadata, d() builds.
package l2;

import java.util.HashMap;
import java.util.Map;

public class e {
    public String name;
    public byte[] payload;
    public final Map<String, String> metadata = new HashMap<>();

    public e c() {
        e copy = new e();
        copy.name = name;
        copy.payload = payload;
        copy.metadata.putAll(metadata);
        return copy;
    }

    public e a(String key, String value) {
        metadata.put(key, value);
        return this;
    }

    public e d() {
        return c();
    }
}

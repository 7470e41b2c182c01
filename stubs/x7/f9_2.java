/* Stand-in for an ML kit module's event transformer: d sends protobuf bytes as they are, e as JSON. */
package x7;

import java.util.function.Function;

public enum f9_2 implements Function<Object, byte[]> {
    d, e;

    @Override
    public byte[] apply(Object payload) {
        return (this == d ? app.transport.EventTransformer.PROTO : app.transport.EventTransformer.JSON).apply(payload);
    }
}

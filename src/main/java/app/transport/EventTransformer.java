/*
 * Turns an event payload (its encoded bytes) into what the transport sends: PROTO sends the
 * bytes as they are, JSON wraps them base64-encoded in a one-field JSON object.
 */
package app.transport;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.function.Function;

public enum EventTransformer implements Function<Object, byte[]> {
    JSON, PROTO;

    @Override
    public byte[] apply(Object payload) {
        byte[] bytes = (byte[]) payload;
        if (this == PROTO) return bytes;
        return ("{\"payload\":\"" + Base64.getEncoder().encodeToString(bytes) + "\"}").getBytes(StandardCharsets.UTF_8);
    }
}

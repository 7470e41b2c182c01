/* Stand-in for the transport library's Transport: encodes an event's payload and hands it to the runtime. */
package n5;

import java.util.function.Function;

public final class s_2 {
    final r_2 factory;
    public final String name;
    public final k5.c_2 encoding;
    final Function<Object, byte[]> transformer;

    s_2(r_2 factory, String name, k5.c_2 encoding, Function<Object, byte[]> transformer) {
        this.factory = factory;
        this.name = name;
        this.encoding = encoding;
        this.transformer = transformer;
    }

    public void a(k5.a_2 event) {
        byte[] bytes = transformer.apply(event.payload);
        factory.runtime.store(new t_2.Sent(name, factory.destination.name, encoding, event.priority, bytes));
    }
}

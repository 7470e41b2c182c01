/* Stand-in for the transport library's TransportFactory: makes a Transport for a log source. */
package n5;

import java.util.function.Function;

public final class r_2 {
    final t_2 runtime;
    final l5.a_2 destination;

    r_2(t_2 runtime, l5.a_2 destination) {
        this.runtime = runtime;
        this.destination = destination;
    }

    @SuppressWarnings("unchecked")
    public s_2 a(String name, k5.c_2 encoding, Object transformer) {
        if (!l5.a_2.d.contains(encoding)) throw new IllegalArgumentException(encoding + " is not supported by the destination");
        return new s_2(this, name, encoding, (Function<Object, byte[]>) transformer);
    }
}

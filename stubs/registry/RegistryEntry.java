// Stand-in for a dependency-injection library's registry entry.
package registry;

import java.util.function.Supplier;

public class RegistryEntry {
    public final Supplier<Object> source;

    public RegistryEntry(Supplier<Object> source) {
        this.source = source;
    }
}

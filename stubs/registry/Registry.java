// Stand-in for a dependency-injection library's registry of entries.
package registry;

import java.util.Set;

public class Registry {
    public final Set entries;

    public Registry(Set entries) {
        this.entries = entries;
    }
}

// Stand-in for a dependency-injection library's container.
package di;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class DependencyContainer {
    public final Map<Class<?>, Set<Object>> values = new HashMap<>();

    public void add(Class<?> type, Object value) {
        values.computeIfAbsent(type, k -> new HashSet<>()).add(value);
    }

    public Object get(Class<?> type) {
        Set<Object> set = values.get(type);
        return set == null || set.isEmpty() ? null : set.iterator().next();
    }

    public Set setOf(Class<?> type) {
        Set<Object> set = values.get(type);
        return set == null ? new HashSet<>() : new HashSet<>(set);
    }

    /** A provider: a supplier that asks the container when called. */
    public java.util.function.Supplier<Object> providerOf(Class<?> type) {
        return () -> get(type);
    }
}

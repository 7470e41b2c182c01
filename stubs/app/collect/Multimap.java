/* Stand-in for a library's counted multiset (its renamed internals can't be had). A collection that counts how often each element is in it. */
package app.collect;

import java.util.Collection;
import java.util.Set;

public interface Multimap extends Collection<Object> {
    /** The (element, count) entries, one per distinct element. */
    Set entries();
}

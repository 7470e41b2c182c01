/* Stand-in for a library's counted multiset (its renamed internals can't be had). The base of counted collections: their entries are (element, count) pairs. */
package app.collect;

import java.util.AbstractCollection;
import java.util.Set;

public abstract class MultimapBase extends AbstractCollection<Object> implements Multimap {
    public abstract Set entries();
}

/* A collection that counts how often each element is in it. */
package app.collect;

import java.util.Collection;

public interface Multimap extends Collection<Object> {
}

/* Shared value lists. */
package logging;

import java.util.Collections;

public final class ValueLists {
    /**
     * One shared empty list whose values cannot be changed.
     */
    public static final ValueList DEFAULT = new ValueList(Collections.emptyList());
}

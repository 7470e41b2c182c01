/* An immutable list of logged values. */
package logging;

import java.util.Collections;
import java.util.List;

public final class ValueList {
    public final List<Object> values;

    public ValueList(List<Object> values) {
        this.values = Collections.unmodifiableList(values);
    }
}

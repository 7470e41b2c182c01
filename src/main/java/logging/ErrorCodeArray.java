/* The first length error codes of an array, as logged with a model's options. */
package logging;

import java.util.Arrays;
import java.util.List;

public final class ErrorCodeArray {
    public final List<Object> codes;

    public ErrorCodeArray(Object[] codes, int length) {
        this.codes = Arrays.asList(Arrays.copyOf(codes, length));
    }
}

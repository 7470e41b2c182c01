// Stand-in for a futures library's helpers.
package concurrency;

import futures.FutureResult;
import futures.SettableFutureResult;
import java.util.ArrayList;
import java.util.List;

public final class FutureUtils {
    /** A future of all the inputs' values, in order. */
    public static FutureResult allOf(List list) {
        ArrayList<Object> values = new ArrayList<>();
        for (Object item : list) {
            values.add(((processing.ProcessingInput) item).value);
        }
        SettableFutureResult result = new SettableFutureResult();
        result.set(values);
        return result;
    }
}

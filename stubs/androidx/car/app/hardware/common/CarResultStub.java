// Stand-in for the car app library's result stub: h1 hands a value to the listener stored in the
// entry (key: the listener, value: its executor).
package androidx.car.app.hardware.common;

import java.util.Map;
import java.util.concurrent.Executor;
import java.util.function.Consumer;

public class CarResultStub {
    public static void h1(Map.Entry entry, Object value) {
        Consumer listener = (Consumer) entry.getKey();
        Executor executor = (Executor) entry.getValue();
        executor.execute(() -> listener.accept(value));
    }
}

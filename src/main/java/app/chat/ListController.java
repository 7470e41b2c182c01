package app.chat;

/** Keeps a running total; applyValue adds the delta to the stored value and returns the sum. */
public class ListController {
    public long total;

    public static Object applyValue(ListController controller, Long oldValue) {
        long value = oldValue != null ? oldValue : 0L;
        return value + controller.total;
    }
}

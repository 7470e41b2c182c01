package app.callback;

/** Maps one value to another. */
public interface ValueFunction {
    Object apply(Object arg);
}

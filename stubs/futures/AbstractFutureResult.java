// Stand-in for a futures library's settable future base.
package futures;

/**
 * Unlike real futures, set always succeeds and overwrites; get never waits.
 */
public abstract class AbstractFutureResult implements FutureResult {
    private Object value;
    private Throwable exception;

    public boolean set(Object value) {
        this.value = value;
        return true;
    }

    public boolean setException(Throwable exception) {
        this.exception = exception;
        return true;
    }

    @Override
    public Object get() throws Exception {
        if (exception != null) {
            throw new java.util.concurrent.ExecutionException(exception);
        }
        return value;
    }
}

package callbacks;

/** Receives a result and an error text; either may be null. */
public interface ResultListener {

    void onResult(Object result, Object error);
}

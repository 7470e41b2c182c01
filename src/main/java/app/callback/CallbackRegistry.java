package app.callback;

import java.util.HashSet;

/** The callbacks currently registered; reading it loads the class. */
public final class CallbackRegistry {
    public static final HashSet<Object> registered = new HashSet<>();

    private CallbackRegistry() {
    }
}

/*
 * Calls SharedConfig.loadConfig on the first call only. Because the method is synchronized and the
 * flag is set after loading returns, a load that throws runs again on the next call.
 */
package init;

import org.telegram.messenger.SharedConfig;

/** Loads the app's settings once per process. */
public final class ModuleInitializer {
    public static boolean initialized;

    public static synchronized void initialize() {
        if (initialized) {
            return;
        }
        SharedConfig.loadConfig();
        initialized = true;
    }

    private ModuleInitializer() {
    }
}

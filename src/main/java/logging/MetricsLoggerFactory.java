/* Hands out the one MetricsLogger of the app. */
package logging;

public final class MetricsLoggerFactory {
    private static final MetricsLogger LOGGER = new MetricsLogger();

    public static MetricsLogger get() {
        return LOGGER;
    }
}

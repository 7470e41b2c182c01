/* Options of the telemetry logger: the name of the library that logs. */
package app.transport;

public final class LoggerConfig {
    public final String name;

    public LoggerConfig(String name) {
        this.name = name;
    }
}

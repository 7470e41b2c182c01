/* Where the telemetry logger hands its encoded events. */
package app.transport;

public interface EventSink {
    void send(ah.l0_2 event);
}

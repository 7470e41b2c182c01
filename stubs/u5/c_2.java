// Stand-in for the event store's client-metrics side (implemented by u5.g_2).
package u5;

public interface c_2 {
}

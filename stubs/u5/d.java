// Stand-in for the event store's EventStore interface (implemented by u5.g_2).
package u5;

public interface d {
}

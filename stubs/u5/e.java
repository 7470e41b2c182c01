// Stand-in for the event store's Function: one value in, one value out.
package u5;

public interface e {
    Object apply(Object value);
}

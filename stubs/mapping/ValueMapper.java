// Stand-in for a library's one-value mapping function.
package mapping;

public interface ValueMapper {
    Object apply(Object value);
}

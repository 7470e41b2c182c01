// Stand-in for a library's remapping function: the new value for a key from its old value.
package te;

public interface l_2 {
    Object computeValue(Number key, Object oldValue);
}

/* Stand-in for the components library's Provider: hands out an instance on each get. */
package fa;

public interface a_2 {
    Object get();
}

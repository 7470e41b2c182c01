/* Stand-in for a library's error context: the source an error message refers to. */
package x0;

public class a_2 {
}

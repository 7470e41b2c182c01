/* Stand-in for a library's error thrown when an error of an unknown kind cannot be rewrapped. */
package z0;

public class a_2 extends Exception {
}

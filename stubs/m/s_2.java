// Stand-in for the core library's OnReceiveContentListener: takes content, returns the rest.
package m;

public interface s_2 {
    r0.e a(r0.e content);
}

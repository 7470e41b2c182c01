// Stand-in for the core library's ViewCompat.performReceiveContent: hands the content to the
// receiver and returns what it did not take (null when all was taken).
package r0;

public final class i0_2 {
    public static e h(m.s_2 receiver, e content) {
        if (receiver == null) {
            return content;
        }
        return receiver.a(content);
    }
}

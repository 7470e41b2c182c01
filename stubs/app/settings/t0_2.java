// Stand-in for the media library's extractor factory as the music player builds it: carries the
// condition variable it opens once loading may proceed, and a kind.
package app.settings;

public class t0_2 {
    public final e3.m_2 waiter;
    public final int kind;

    public t0_2(e3.m_2 waiter, int kind) {
        this.waiter = waiter;
        this.kind = kind;
    }
}

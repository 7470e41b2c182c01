// Stand-in for the media library's text-aware media source factory: c is its subtitle parser
// factory.
package w2;

public class p_2 {
    public final ParserFactory c;

    public p_2(ParserFactory c) {
        this.c = c;
    }

    /** Tells whether a format has a subtitle parser (h) and makes one (f). */
    public interface ParserFactory {
        boolean h(d2.v format);

        Object f(d2.v format);
    }
}

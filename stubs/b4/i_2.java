// Stand-in for the media library's subtitle-parsing extractor: wraps a parser for a format.
package b4;

public class i_2 implements e3.o_2 {
    public final Object parser;
    public final d2.v format;

    public i_2(Object parser, d2.v format) {
        this.parser = parser;
        this.format = format;
    }
}

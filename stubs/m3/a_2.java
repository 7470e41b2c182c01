// Stand-in for the media library's single-sample extractor for a format that needs no parser.
package m3;

public class a_2 implements e3.o_2 {
    public final d2.v format;

    public a_2(d2.v format) {
        this.format = format;
    }
}

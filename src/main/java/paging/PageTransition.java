package paging;

/** The move between two pages: from and to page indexes. */
public class PageTransition {
    public final int from;
    public final int to;

    public PageTransition(int from, int to) {
        this.from = from;
        this.to = to;
    }
}

package cyrimex;

/** A page of the rich-message sheet with tabs: pager switches between its pages. */
public class CyriMexPage {
    public final Pager pager = new Pager();

    public static class Pager {
        public int page;

        public void openPage(int page) {
            this.page = page;
        }
    }
}

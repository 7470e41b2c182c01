package org.telegram.ui.Components;

/** A paged media view: S is its pager. */
public class o90 {
    public final Pager S = new Pager();

    public static class Pager {
        public int page;

        public void k1(int page) {
            this.page = page;
        }
    }
}

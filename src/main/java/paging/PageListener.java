package paging;

/** Hears the scrolling and the transitions of a pager. */
public interface PageListener {
    void onPageScrolled(float position, int state);

    void onPageTransition(int kind, float start, float end, PageTransition transition);
}

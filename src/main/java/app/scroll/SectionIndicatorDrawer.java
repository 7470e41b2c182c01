package app.scroll;

/** Draws the glass pill over the emoji tab bar. */
public class SectionIndicatorDrawer {
    public final TabBarBackdrop backdrop;

    public SectionIndicatorDrawer(TabBarBackdrop backdrop) {
        this.backdrop = backdrop;
    }
}

/*
 * Tells the page its content changed: first the layout listener, when one is set, then always the
 * content view.
 */
package cyrimex;

public final class PageRefresher {
    public final ChatFragment pageView;

    public PageRefresher(ChatFragment chatPageView) {
        pageView = chatPageView;
    }

    public final void notifyContentChanged() {
        if (pageView.layoutListener != null) {
            pageView.layoutListener.onLayoutChanged();
        }
        pageView.contentView.onContentChanged();
    }
}

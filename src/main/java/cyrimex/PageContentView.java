package cyrimex;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

/** The block list of a page: one editor per block, with a progress bar while loading. */
public class PageContentView extends LinearLayout {

    private final ChatFragment fragment;
    private final ProgressBar progress;

    public PageContentView(Context context, ChatFragment fragment) {
        super(context);
        this.fragment = fragment;
        setOrientation(VERTICAL);
        progress = new ProgressBar(context);
        progress.setVisibility(GONE);
    }

    public void setLoading(boolean loading) {
        progress.setVisibility(loading ? VISIBLE : GONE);
    }

    /** Rebuilds the editors; animated is not used (the rows are replaced at once). */
    public void rebuild(boolean animated) {
        rebuild();
    }

    /** Rebuilds the editors from the page's blocks. */
    public void rebuild() {
        removeAllViews();
        addView(progress);
        for (Object o : fragment.blocks) {
            PageItem item = (PageItem) o;
            if (item.hidden) {
                continue;
            }
            View view;
            if (item.block instanceof org.telegram.tgnet.tl.TL_iv.pageBlockMap) {
                MapBlockView map = new MapBlockView(getContext());
                map.bind(item, fragment.getMapDelegate());
                view = map;
            } else {
                BlockEditor editor = new BlockEditor(getContext(), item, new ChatFragmentCallback(fragment));
                editor.input.setHint(item.block.getClass().getSimpleName());
                editor.input.setOnFocusChangeListener((v, has) -> {
                    if (has) {
                        fragment.focused = editor;
                    }
                });
                view = editor;
            }
            view.setTag(item);
            addView(view);
        }
        onContentChanged();
    }

    /** Updates what depends on the page's content: the send button. */
    public void onContentChanged() {
        fragment.updateSendButton();
    }
}

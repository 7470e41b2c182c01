package cyrimex;

import java.util.Comparator;

import app.ui.emoji.ModelView;

/** Orders a model's faces back to front by their depths; indices from count on sort last. */
public final class DepthComparator implements Comparator<Integer> {
    public final ModelView view;
    public final int count;

    public DepthComparator(ModelView view, int count) {
        this.view = view;
        this.count = count;
    }

    @Override
    public int compare(Integer a, Integer b) {
        float da = a < count ? view.depths[a] : Float.MAX_VALUE;
        float db = b < count ? view.depths[b] : Float.MAX_VALUE;
        return Float.compare(da, db);
    }
}

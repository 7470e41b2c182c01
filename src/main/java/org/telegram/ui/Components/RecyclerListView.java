/*
 * Keeps an empty view's visibility in step with the adapter: it shows with no adapter or zero
 * items, hides otherwise, and is rechecked whenever a child is added or removed.
 */
package org.telegram.ui.Components;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** A list that shows an empty view in its place while it has no rows. */
public class RecyclerListView extends RecyclerView {
    public View emptyView;

    public RecyclerListView(Context context) {
        super(context);
    }

    public void setEmptyView(View view) {
        emptyView = view;
        if (view != null) {
            view.setVisibility(getAdapter() == null || getAdapter().getItemCount() == 0 ? VISIBLE : GONE);
        }
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        // Passing the stored view back only refreshes its visibility; a null view is skipped.
        setEmptyView(emptyView);
    }

    @Override
    public void onViewRemoved(View child) {
        super.onViewRemoved(child);
        setEmptyView(emptyView);
    }
}

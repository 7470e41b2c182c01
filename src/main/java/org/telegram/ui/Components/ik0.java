package org.telegram.ui.Components;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import org.telegram.ui.ActionBar.u6_2;

/** The messenger's list view: a RecyclerView that keeps the screen's resources provider. */
public class ik0 extends RecyclerView {
    public final u6_2 resourcesProvider;

    public ik0(Context context, u6_2 resourcesProvider) {
        super(context);
        this.resourcesProvider = resourcesProvider;
    }
}

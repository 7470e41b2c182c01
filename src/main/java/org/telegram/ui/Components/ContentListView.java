package org.telegram.ui.Components;

import androidx.recyclerview.widget.RecyclerView;

/** The adapter of a sheet's list: supplies the rows its {@link ik0} shows. */
public abstract class ContentListView extends RecyclerView.Adapter<u4.b1_2> {
}

package joinrequests;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import java.util.List;

import androidx.recyclerview.widget.RecyclerView;

import org.telegram.tgnet.TLRPC;
import org.telegram.ui.Cells.ImporterCell;
import org.telegram.ui.Components.ParentLayout;

import u4.b1_2;

/**
 * Rows of the join-request list: a top gap unless the list animates, one cell per importer, and
 * a loading row at the end while more can be loaded.
 */
public class JoinRequestsAdapter extends RecyclerView.Adapter<b1_2> {
    public final JoinRequestsList owner;

    public JoinRequestsAdapter(JoinRequestsList owner) {
        this.owner = owner;
    }

    public void setItems(List<TLRPC.TL_chatInviteImporter> items) {
        if (items != owner.importers) {
            List<TLRPC.TL_chatInviteImporter> copy = new java.util.ArrayList<>(items);
            owner.importers.clear();
            owner.importers.addAll(copy);
        }
        notifyDataSetChanged();
    }

    private int top() {
        return owner.animate ? 0 : 1;
    }

    @Override
    public int getItemCount() {
        return top() + owner.importers.size() + (owner.hasMore && !owner.importers.isEmpty() ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        if (position < top()) {
            return 0;
        }
        return position - top() < owner.importers.size() ? 1 : 2;
    }

    @Override
    public b1_2 onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        if (viewType == 1) {
            // Each cell sits in its own frame; the preview sheet opened from a cell keeps that frame.
            ImporterCell cell = new ImporterCell(parent.getContext(), owner);
            cell.setOnClickListener(owner::onCellClick);
            view = new ParentLayout(parent.getContext());
            ((ParentLayout) view).addView(cell);
        } else if (viewType == 2) {
            view = new ProgressBar(parent.getContext());
        } else {
            view = new View(parent.getContext());
        }
        return new b1_2(view);
    }

    @Override
    public void onBindViewHolder(b1_2 holder, int position) {
        if (holder.a instanceof ParentLayout) {
            TLRPC.TL_chatInviteImporter importer = owner.importers.get(position - top());
            ((ImporterCell) ((ParentLayout) holder.a).getChildAt(0)).setData(importer, owner.usersById.get(importer.user_id));
        }
    }
}

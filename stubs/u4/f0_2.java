// Stand-in for the list library's Adapter under its other renamed members: b() = item count,
// d(position) = view type, x(parent, type) = make a holder, t(holder, position) = bind.
// adapter is the same adapter as the list view (androidx RecyclerView stand-in) takes it.
package u4;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public abstract class f0_2 {
    public final RecyclerView.Adapter<b1_2> adapter = new RecyclerView.Adapter<b1_2>() {
        @Override
        public int getItemCount() {
            return f0_2.this.b();
        }

        @Override
        public int getItemViewType(int position) {
            return f0_2.this.d(position);
        }

        @Override
        public b1_2 onCreateViewHolder(ViewGroup parent, int viewType) {
            b1_2 holder = f0_2.this.x(parent, viewType);
            holder.f = viewType;
            return holder;
        }

        @Override
        public void onBindViewHolder(b1_2 holder, int position) {
            f0_2.this.t(holder, position);
        }
    };

    public abstract int b();

    public int d(int position) {
        return 0;
    }

    public abstract void t(b1_2 holder, int position);

    public abstract b1_2 x(ViewGroup parent, int viewType);

    /** notifyDataSetChanged. */
    public void f() {
        adapter.notifyDataSetChanged();
    }
}

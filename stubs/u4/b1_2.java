// Stand-in for the list library's ViewHolder: a is the item view, b() its adapter position.
package u4;

import android.view.View;

public class b1_2 {
    public final View a;
    public int position = -1;
    /** The item view type the holder was made for. */
    public int f;

    public b1_2(View itemView) {
        this.a = itemView;
    }

    public final int b() {
        return position;
    }
}

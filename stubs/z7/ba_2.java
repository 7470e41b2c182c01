/* Stand-in for an ML kit module's logger backend, built for a Context and its options. */
package z7;

import android.content.Context;

public final class ba_2 {
    public final Context context;
    public final aa_2 options;

    public ba_2(Context context, aa_2 options) {
        this.context = context;
        this.options = options;
    }
}

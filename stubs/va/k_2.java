/* Stand-in for the ML kit's shared-preferences manager component, bound to the app Context. */
package va;

import android.content.Context;

public final class k_2 {
    public final Context context;

    public k_2(Context context) {
        this.context = context;
    }
}

/* Stand-in for an ML kit module's event logger: keeps its Context, preferences component and backend. */
package z7;

import android.content.Context;

public final class da_2 {
    public static final Object k = new Object();

    public final Context context;
    public final va.k_2 prefs;
    public final ba_2 backend;

    public da_2(Context context, va.k_2 prefs, ba_2 backend) {
        this.context = context;
        this.prefs = prefs;
        this.backend = backend;
    }
}

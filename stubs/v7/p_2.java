/* Stand-in for an ML kit module's event logger that takes no backend. */
package v7;

import android.content.Context;

public final class p_2 {
    public static final Object b = new Object();

    public final Context context;
    public final va.k_2 prefs;

    public p_2(Context context, va.k_2 prefs) {
        this.context = context;
        this.prefs = prefs;
    }
}

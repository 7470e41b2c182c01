/* Stand-in for an ML kit module's event logger: keeps its Context, preferences component and backend. */
package y7;

import android.content.Context;

public final class ma_2 {
    public static final Object j = new Object();

    public final Context context;
    public final va.k_2 prefs;
    public final la_2 backend;

    public ma_2(Context context, va.k_2 prefs, la_2 backend) {
        this.context = context;
        this.prefs = prefs;
        this.backend = backend;
    }
}

/* Stand-in for an ML kit module's event logger: keeps its Context, preferences component and backend. */
package x7;

import android.content.Context;

public final class c9_2 {
    public static final Object j = new Object();

    public final Context context;
    public final va.k_2 prefs;
    public final app.media2.b9_2 backend;
    public final String label;

    public c9_2(Context context, va.k_2 prefs, app.media2.b9_2 backend, String label) {
        this.context = context;
        this.prefs = prefs;
        this.backend = backend;
        this.label = label;
    }
}

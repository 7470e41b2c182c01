/* Stand-in for an ML kit module's logger backend, built for a Context and its options. */
package y7;

import android.content.Context;

public final class la_2 {
    public final Context context;
    public final ja options;

    public la_2(Context context, ja options) {
        this.context = context;
        this.options = options;
    }
}

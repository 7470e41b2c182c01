// Stand-in for the core library's WindowInsetsCompat: b is the consumed (empty) insets.
package r0;

import android.view.WindowInsets;

public class k1_2 {
    public static final k1_2 b = new k1_2(null);
    public final WindowInsets insets;

    public k1_2(WindowInsets insets) {
        this.insets = insets;
    }
}

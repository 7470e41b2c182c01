// Stand-in for the core library's OnApplyWindowInsetsListener.
package r0;

import android.view.View;

public interface m_2 {
    k1_2 c1(View view, k1_2 insets);
}

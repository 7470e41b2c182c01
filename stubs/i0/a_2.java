// Stand-in for the core library's ColorUtils: f blends two colours by a ratio.
package i0;

import android.graphics.Color;

public final class a_2 {
    public static int f(float ratio, int color1, int color2) {
        float inverse = 1f - ratio;
        int a = (int) (Color.alpha(color1) * inverse + Color.alpha(color2) * ratio);
        int r = (int) (Color.red(color1) * inverse + Color.red(color2) * ratio);
        int g = (int) (Color.green(color1) * inverse + Color.green(color2) * ratio);
        int b = (int) (Color.blue(color1) * inverse + Color.blue(color2) * ratio);
        return Color.argb(a, r, g, b);
    }
}

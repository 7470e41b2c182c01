/*
 * Returns one minus yd_2.a called with v, 0 and 1.
 */
package app.media2;

import b8.yd_2;

public abstract class UnitFloat {
   public static float invertClamp01(float v) {
      return 1.0F - yd_2.a(v, 0.0F, 1.0F);
   }
}

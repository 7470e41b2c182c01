/* Reports the installed version of the platform services package (0 when it is not installed). */
package availability;

import android.content.Context;
import android.content.pm.PackageManager;

public final class AvailabilityChecker {
    public static int getVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo("com.google.android.gms", 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }
}

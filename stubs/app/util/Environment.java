// Stand-in for a media library's device info (renamed): info names the device the player runs on.
package app.util;

public final class Environment {
    public static final String info = android.os.Build.MANUFACTURER + " " + android.os.Build.MODEL;

    private Environment() {
    }
}

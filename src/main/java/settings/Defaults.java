package settings;

/** Default settings values; baseValue is the default of a counter setting. */
public class Defaults {
    public static int baseValue = 0;
}

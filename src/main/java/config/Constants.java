package config;

/** App-wide numbers; baseValue is the first id the app hands out for its own items. */
public class Constants {
    public static int baseValue = 1;
}

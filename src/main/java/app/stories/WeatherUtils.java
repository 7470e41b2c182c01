package app.stories;

import java.util.Locale;

/** Weather display rules. */
public final class WeatherUtils {
    private WeatherUtils() {
    }

    /** Celsius everywhere except the countries that use Fahrenheit. */
    public static boolean isCelsius() {
        String country = Locale.getDefault().getCountry();
        return !("US".equals(country) || "LR".equals(country) || "MM".equals(country) || "BS".equals(country));
    }
}

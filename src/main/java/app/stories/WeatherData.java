package app.stories;

import java.util.Locale;

/** Current weather: an emoji for the conditions and a temperature in Celsius. */
public class WeatherData {
    public String emoji;
    public float temperature;

    public WeatherData(String emoji, float temperature) {
        this.emoji = emoji;
        this.temperature = temperature;
    }

    public String formatTemperature() {
        if (WeatherUtils.isCelsius()) {
            return String.format(Locale.US, "%d\u00b0C", Math.round(temperature));
        }
        return String.format(Locale.US, "%d\u00b0F", Math.round(temperature * 9f / 5f + 32f));
    }
}

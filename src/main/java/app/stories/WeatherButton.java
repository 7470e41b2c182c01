package app.stories;

import android.text.StaticLayout;
import android.text.TextPaint;

import org.telegram.ui.ActionBar.j5_2;

/** The weather chip of a story: its text layout and size, drawn with the owner cell's paint. */
public class WeatherButton {
    public final j5_2 paintOwner;
    public StaticLayout textLayout;
    public float textWidth;
    public float textLeft;
    public float width;
    public float height;

    public WeatherButton(j5_2 paintOwner) {
        this.paintOwner = paintOwner;
    }
}

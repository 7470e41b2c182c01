package app.callback;

/** A web app's bottom button: text, colour and whether it is shown. */
public class ButtonState {
    public String text;
    public int color;
    public int textColor;
    public boolean visible;
}

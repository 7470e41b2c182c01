package app.callback;

/** The web app's bottom bar: main and secondary buttons and the bar colour. */
public class BottomBarState {
    public Object mainButton;
    public Object secondaryButton;
    public int color;
}

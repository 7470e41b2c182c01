package viewer;

/** A screen callback that knows the panel controller presenting the screen. */
public class ScreenPresenterHolder extends ScreenState {
    public PanelController controller;
}

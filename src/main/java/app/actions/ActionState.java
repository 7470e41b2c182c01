package app.actions;

/** An on/off state of an action shown in a screen; update sets it (animated or at once). */
public class ActionState {
    public boolean enabled;
    public boolean animated;

    public void update(boolean enabled, boolean animated) {
        this.enabled = enabled;
        this.animated = animated;
    }
}

package viewer;

/** Holds a viewer screen. */
public class ScreenHolder {
    public ChatScreen screen;
}

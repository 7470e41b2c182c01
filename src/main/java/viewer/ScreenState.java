package viewer;

/** The state a viewer screen reports to (its callback). */
public class ScreenState {
}

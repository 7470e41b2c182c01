package widgets;

/** Something that handles the back button. */
public interface BackHandler {
    void onBackPressed();
}

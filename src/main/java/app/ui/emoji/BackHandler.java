package app.ui.emoji;

/** Something that reacts to the back button. */
public interface BackHandler {
    boolean onBackPressed();
}

package app.ui.emoji;

/** The category tabs of the emoji panel; lastSelected is the tab selected last in any panel. */
public class EmojiTabs {
    public static int lastSelected;
    public int selected;

    public void select(int position) {
        selected = position;
        lastSelected = position;
    }
}

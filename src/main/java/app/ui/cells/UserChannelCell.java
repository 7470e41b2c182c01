package app.ui.cells;

/** The list row of a user's channel; its view type id is fixed at class load. */
public final class UserChannelCell {
    public static final int VIEW_TYPE = 41;

    private UserChannelCell() {
    }
}

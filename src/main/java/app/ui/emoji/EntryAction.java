package app.ui.emoji;

/** Marks a wallet entry holder that a deferred action unselects. */
public interface EntryAction {
}

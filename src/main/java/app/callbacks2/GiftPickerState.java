package app.callbacks2;

import app.ui.emoji.SavedGiftsList;

/** What a GiftPickerSheet picks from. */
public class GiftPickerState {
    public final SavedGiftsList source;

    public GiftPickerState(SavedGiftsList source) {
        this.source = source;
    }
}

package app.ui.emoji;

import java.util.ArrayList;

import org.telegram.tgnet.tl.TL_stars;

/** The saved gifts of one peer of an account. */
public class SavedGiftsList {
    public final int currentAccount;
    public final long dialogId;
    public final ArrayList<TL_stars.SavedStarGift> gifts = new ArrayList<>();

    public SavedGiftsList(int currentAccount, long dialogId) {
        this.currentAccount = currentAccount;
        this.dialogId = dialogId;
    }
}

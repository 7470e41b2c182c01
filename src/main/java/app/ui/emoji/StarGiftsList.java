package app.ui.emoji;

import java.util.ArrayList;

import org.telegram.tgnet.tl.TL_stars;

/** The saved star gifts of a profile; update tells the listener the list changed. */
public class StarGiftsList {
    public final ArrayList<TL_stars.SavedStarGift> gifts = new ArrayList<>();
    public Runnable listener;

    public void update() {
        if (listener != null) {
            listener.run();
        }
    }
}

package emoji;

import android.content.Context;
import android.widget.FrameLayout;

/** A popup showing one emoji pack. */
public class EmojiPopup extends FrameLayout {
    public Object pack;

    public EmojiPopup(Context context, Object pack) {
        super(context);
        this.pack = pack;
    }
}

package emoji;

import android.app.Dialog;
import android.content.Context;

/** A dialog to pick an emoji from a pack. */
public class EmojiPicker extends Dialog {
    public final Object pack;

    public EmojiPicker(Context context, Object pack) {
        super(context);
        this.pack = pack;
    }
}

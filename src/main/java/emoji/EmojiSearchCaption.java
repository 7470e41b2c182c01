package emoji;

import android.content.Context;

/** the search field of the caption emoji panel (hint follows focus and text). */
public class EmojiSearchCaption extends SearchField {

    public EmojiSearchCaption(Context context) {
        super(context, 5);
    }
}

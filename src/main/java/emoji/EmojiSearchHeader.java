package emoji;

import android.content.Context;

/** the search field in the emoji panel header (hint follows focus and text). */
public class EmojiSearchHeader extends SearchField {

    public EmojiSearchHeader(Context context) {
        super(context, 4);
    }
}

package emoji;

import android.content.Context;

/** the search box of the emoji picker (hint follows focus and text). */
public class EmojiSearchBox extends SearchField {

    public EmojiSearchBox(Context context) {
        super(context, 6);
    }
}

/*
 * Records the latest name text along with the view it came from; each call overwrites both.
 */
package quickreplies;

import android.view.View;

/** Edits a quick reply's name. */
public class QuickReplyEditor {
    public String name;
    public View lastInput;

    public static void handleInput(QuickReplyEditor editor, View input, String text) {
        editor.lastInput = input;
        editor.name = text;
    }
}

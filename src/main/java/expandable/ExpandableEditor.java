package expandable;

import android.content.Context;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.ui.Components.EditTextBoldCursor;

import cyrimex.FocusChangeHandler;

/** A text editor that expands while it has focus and collapses to one line when it loses it. */
public class ExpandableEditor extends ExpandableBase {

    public final EditTextBoldCursor editor;

    public ExpandableEditor(Context context) {
        super(context, AndroidUtilities.dp(48));
        editor = new EditTextBoldCursor(context);
        addView(editor);
        editor.setOnFocusChangeListener(new FocusChangeHandler(this, -1));
    }
}

package cyrimex;

import android.content.Context;
import android.widget.EditText;
import android.widget.FrameLayout;

/** The text editor of a rich-page row: its field and the state of the pending formatting request. */
public class TextEditorPanel extends FrameLayout {
    public final EditText editText;
    /** Id of the latest formatting request; older results are dropped. */
    public int formatRequestId;
    /** The row being edited. */
    public MessageRow currentRow;
    /** The text the applied formatting spans were computed for. */
    public String formattedText;

    public TextEditorPanel(Context context) {
        super(context);
        editText = new EditText(context);
        addView(editText);
    }
}

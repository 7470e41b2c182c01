package quickreplies;

import org.telegram.ui.Components.bi;
import org.telegram.ui.Components.ii;

/** The sheet listing quick replies for a dialog. */
public class QuickReplySheet extends bi {
    public QuickReplySheet(ii dialog) {
        super(dialog);
    }
}

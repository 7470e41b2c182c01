package app.chat;

import android.content.Context;
import android.view.View;

/** A story avatar cell of the stories header, for one dialog. */
public class StoryCellView extends View {
    public long dialogId;

    public StoryCellView(Context context, long dialogId) {
        super(context);
        this.dialogId = dialogId;
    }
}

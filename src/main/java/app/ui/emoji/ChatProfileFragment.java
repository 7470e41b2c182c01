package app.ui.emoji;

import android.os.Bundle;

import org.telegram.ui.ProfileActivity;

/** The profile of a chat ("chat_id") opened from a picker sheet. */
public class ChatProfileFragment extends ProfileActivity {
    public final PickerSheet sheet;
    public final boolean openInline;

    public ChatProfileFragment(PickerSheet sheet, Bundle args, boolean openInline) {
        super(args, null);
        this.sheet = sheet;
        this.openInline = openInline;
    }
}

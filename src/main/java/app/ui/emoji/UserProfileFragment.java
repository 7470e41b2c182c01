package app.ui.emoji;

import android.os.Bundle;

import org.telegram.ui.ProfileActivity;

/** The profile of a user ("user_id", "my_profile") opened from a picker sheet. */
public class UserProfileFragment extends ProfileActivity {
    public final PickerSheet sheet;
    public final boolean openInline;

    public UserProfileFragment(PickerSheet sheet, Bundle args, boolean openInline) {
        super(args, null);
        this.sheet = sheet;
        this.openInline = openInline;
    }
}

/*
 * Handles a picked dialog id by opening its profile above the current fragment and then dismissing
 * the PickerSheet. A negative id opens a ChatProfileFragment for the negated chat id. Any other id
 * opens a UserProfileFragment. Both fragments get the sheet and the openInline flag.
 */
package app.ui.emoji;

import android.os.Bundle;

import org.telegram.messenger.ResultCallback;
import org.telegram.messenger.UserConfig;
import org.telegram.ui.ActionBar.BaseFragment;
import org.telegram.ui.LaunchActivity;

public final class ChatPickCallback implements ResultCallback {

    public final PickerSheet dialog;
    public final int accountId;
    public final boolean openInline;

    public ChatPickCallback(PickerSheet dialog, int accountId, boolean openInline) {
        this.dialog = dialog;
        this.accountId = accountId;
        this.openInline = openInline;
    }

    @Override
    public final void onResult(Object result) {
        Long id = (Long) result;
        BaseFragment host = LaunchActivity.getCurrentFragment();
        // With no current fragment, nothing opens and the sheet stays up.
        if (host == null) {
            return;
        }

        // A null result passes the cast but fails when unboxed here. A result of -42 becomes
        // chat_id 42.
        long chatId = (long) id;
        PickerSheet dialog = this.dialog;
        boolean openInline = this.openInline;
        if (chatId < 0) {

            // Групповой чат
            Bundle args = new Bundle();
            args.putLong("chat_id", -id);
            host.presentFragment(new ChatProfileFragment(dialog, args, openInline));
        } else {
            // Обычный пользователь
            Bundle args = new Bundle();
            args.putLong("user_id", id);
            if (id == UserConfig.getInstance(accountId).getClientUserId()) {
                args.putBoolean("my_profile", true);
            }
            host.presentFragment(new UserProfileFragment(dialog, args, openInline));
            dialog.dismiss();
        }
        dialog.dismiss();
    }
}

package app.ui.emoji;

import android.app.Dialog;

import org.telegram.ui.ActionBar.BaseFragment;
import org.telegram.ui.LaunchActivity;

/** The emoji panel; its dialogs are shown over the current screen. */
public class EmojiPanel {
    public final EmojiTabs tabs = new EmojiTabs();

    /** Shows {@code dialog} over the top screen; nothing happens when no screen is open. */
    public static void showDialog(Dialog dialog) {
        BaseFragment fragment = LaunchActivity.getLastFragment();
        if (fragment != null) {
            fragment.showDialog(dialog);
        }
    }
}

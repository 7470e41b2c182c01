package app.ui.emoji;

import org.telegram.ui.ActionBar.BaseFragment;

/** The emoji picker screen; its bar's back item closes it. */
public class EmojiPickerFragment extends BaseFragment {
}

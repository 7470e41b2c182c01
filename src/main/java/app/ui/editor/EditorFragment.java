package app.ui.editor;

import org.telegram.ui.ActionBar.BaseFragment;

/** An editor screen; l0(ask) is true while it keeps the user from leaving (unsaved changes). */
public class EditorFragment extends BaseFragment {
    public boolean l0(boolean ask) {
        return false;
    }
}

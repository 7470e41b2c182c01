package app.ui.picker;

import java.util.ArrayList;

import org.telegram.messenger.te_2;
import org.telegram.ui.ActionBar.BaseFragment;

/** A screen picking one of its options; menu item 10 + i picks options[i]. */
public class PickerFragment extends BaseFragment {
    public Runnable backAction;
    public final ArrayList<te_2> options = new ArrayList<>();
    public te_2 selected;

    public void selectOption(te_2 option, boolean animated) {
        selected = option;
    }
}

package app.boosts;

import org.telegram.messenger.c3_2;
import org.telegram.ui.ActionBar.BaseFragment;

/** The boosts block of a channel screen. */
public class BoostPanel {
    public final BaseFragment hostFragment;
    public BoostListView listView;
    public c3_2 boostsResult;

    public BoostPanel(BaseFragment hostFragment) {
        this.hostFragment = hostFragment;
    }
}

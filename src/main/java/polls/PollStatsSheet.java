package polls;

import android.app.Activity;
import android.app.Dialog;

import org.telegram.tgnet.tl.TL_stats;
import org.telegram.ui.ActionBar.u6_2;

/** A poll's vote statistics (its screen is not part of this program). */
public class PollStatsSheet extends Dialog {
    public final TL_stats.TL_statsPollStats stats;

    public PollStatsSheet(Activity activity, u6_2 resourcesProvider, TL_stats.TL_statsPollStats stats) {
        super(activity);
        this.stats = stats;
    }
}

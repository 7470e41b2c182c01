/*
 * showBoostSheet builds a plain AlertDialog whose message is the status level followed by the
 * boost count, for example "3 / 12".
 */
package app.notices;

import android.app.AlertDialog;

import org.telegram.messenger.c3_2;
import org.telegram.tgnet.tl.TL_stories;
import org.telegram.ui.ActionBar.BaseFragment;

/** Shows boost sheets. */
public final class BoostDialogs {
    /**
     * Not instantiable; the class has only static helpers.
     */
    private BoostDialogs() {
    }

    /** Shows the boost level and count; onBoosted runs when the user boosts. */
    public static void showBoostSheet(Runnable onBoosted, TL_stories.TL_premium_boostsStatus status, c3_2 result,
                                      BaseFragment fragment, boolean canBoost) {
        // Nothing is shown without a fragment, a parent activity or a status.
        if (fragment == null || fragment.getParentActivity() == null || status == null) {
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(fragment.getParentActivity())
                .setMessage(status.level + " / " + status.boosts);
        // Only when boosting is allowed does the dialog get an OK button, whose tap runs
        // onBoosted; otherwise the dialog has no buttons.
        if (canBoost) {
            builder.setPositiveButton(android.R.string.ok, (d, which) -> onBoosted.run());
        }
        builder.show();
    }
}

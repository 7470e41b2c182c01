/*
 * An empty frame that records the account and theme resources provider for the stars history of
 * that account.
 */
package app.ui.emoji;

import android.content.Context;
import android.widget.FrameLayout;

import org.telegram.messenger.UserConfig;
import org.telegram.ui.ActionBar.u6_2;

/** The stars history list of an account. */
public class StarsHistoryView extends FrameLayout {
    public final int currentAccount;
    public final u6_2 resourcesProvider;

    public StarsHistoryView(Context context, int currentAccount, u6_2 resourcesProvider) {
        super(context);
        this.currentAccount = currentAccount;
        this.resourcesProvider = resourcesProvider;
    }
}

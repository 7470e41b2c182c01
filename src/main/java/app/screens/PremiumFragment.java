/*
 * Sets up an action bar with a back button and a full-screen list whose rows come from a builder
 * lambda that reads priceOptions each time it runs. The rows are a section title, then one row per
 * option, or a single notice when there are none. The list's adapter is kept in progressView.
 */
package app.screens;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;

import app.billing.PriceOption;
import app.vrgclient.messenger.beta.R;

import org.telegram.ui.ActionBar.ActionBar;
import org.telegram.ui.ActionBar.BaseFragment;
import org.telegram.ui.Components.l51;
import org.telegram.ui.Components.q51;
import org.telegram.ui.Components.x41;

/**
 * Premium subscription screen: lists the store price options, marking the purchased one; the
 * list (progressView) is rebuilt when purchases are updated.
 */
public class PremiumFragment extends BaseFragment {
    public final ArrayList<PriceOption> priceOptions = new ArrayList<>();
    public l51 progressView;
    public q51 listView;

    @Override
    public View createView(Context context) {
        actionBar.setBackButtonImage(R.drawable.ic_ab_back);
        actionBar.setTitle("Premium");
        actionBar.setActionBarMenuOnItemClick(new ActionBar.ActionBarMenuOnItemClick() {
            @Override
            public void onItemClick(int id) {
                // -1 is the action bar's back item; any other id is ignored.
                if (id == -1) finishFragment();
            }
        });
        FrameLayout root = new FrameLayout(context);
        listView = new q51(this, (items, adapter) -> {
            items.add(x41.u("Подписка"));
            // With no options the list is only the title and this notice, and the loop below is
            // skipped.
            if (priceOptions.isEmpty()) {
                items.add(x41.D("Варианты оплаты недоступны"));
                return;
            }
            for (int i = 0; i < priceOptions.size(); i++) {
                PriceOption option = priceOptions.get(i);
                // An option with a purchase shows "куплено" instead of its price; a null title
                // falls back to the product id.
                String value = option.purchase != null ? "куплено" : option.price;
                items.add(x41.f(value, option.title != null ? option.title : option.getProductId(), i));
            }
            items.add(x41.D(null));
        }, null, null);
        progressView = listView.getAdapter();
        root.addView(listView, new FrameLayout.LayoutParams(-1, -1));
        fragmentView = root;
        return fragmentView;
    }
}

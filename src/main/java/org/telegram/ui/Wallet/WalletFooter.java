package org.telegram.ui.Wallet;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/** The wallet screen's footer: the balance label, or a progress view while loading. */
public class WalletFooter extends FrameLayout {

    public final TextView balanceLabel;
    public final View progressView;

    public WalletFooter(Context context) {
        super(context);
        balanceLabel = new TextView(context);
        progressView = new ProgressBar(context);
        addView(balanceLabel);
        addView(progressView);
    }
}

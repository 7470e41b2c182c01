package org.telegram.ui.Wallet;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import org.telegram.ui.ActionBar.BaseFragment;

/** A wallet screen opened for a bot's or web app's wallet request; its notices show over contentView. */
public class WalletFragment extends BaseFragment {

    public FrameLayout contentView;

    public WalletFragment() {
    }

    public WalletFragment(Bundle args) {
        super(args);
    }

    @Override
    public View createView(Context context) {
        contentView = new FrameLayout(context);
        fragmentView = contentView;
        return contentView;
    }
}

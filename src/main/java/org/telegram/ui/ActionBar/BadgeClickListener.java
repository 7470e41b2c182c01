package org.telegram.ui.ActionBar;

import app.settings.SupportFragment;

/** "Support" button of the badge info dialog: opens the support (donation) screen from the fragment. */
public final class BadgeClickListener implements OnDialogButtonClickListener {

    public final BaseFragment fragment;

    public BadgeClickListener(BaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(AlertDialog dialog, int which) {
        if (fragment != null) {
            fragment.presentFragment(new SupportFragment(0, null));
        }
    }
}

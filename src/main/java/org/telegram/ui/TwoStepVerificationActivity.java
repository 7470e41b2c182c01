/*
 * Declares the cloud password screen as a fragment whose constructors only optionally pass launch
 * arguments to the base class.
 */
package org.telegram.ui;

import android.os.Bundle;

import org.telegram.ui.ActionBar.BaseFragment;

/** The two-step verification (cloud password) screen. */
public class TwoStepVerificationActivity extends BaseFragment {

    public TwoStepVerificationActivity() {
    }

    public TwoStepVerificationActivity(Bundle args) {
        super(args);
    }
}

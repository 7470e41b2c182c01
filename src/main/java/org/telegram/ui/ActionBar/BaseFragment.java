package org.telegram.ui.ActionBar;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import org.telegram.messenger.UserConfig;
import org.telegram.ui.LaunchActivity;

/** One screen of the app, hosted by {@link LaunchActivity} under its own {@link ActionBar}. */
public abstract class BaseFragment {

    public ActionBar actionBar;
    public View fragmentView;
    public int currentAccount = UserConfig.selectedAccount;
    protected Bundle arguments;
    protected LaunchActivity parentActivity;
    protected Dialog visibleDialog;
    protected boolean finishing;

    public BaseFragment() {
    }

    public BaseFragment(Bundle args) {
        arguments = args;
    }

    public boolean onFragmentCreate() {
        return true;
    }

    public View createView(Context context) {
        return null;
    }

    public void onFragmentDestroy() {
        if (visibleDialog != null && visibleDialog.isShowing()) {
            visibleDialog.dismiss();
        }
        visibleDialog = null;
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public boolean onBackPressed() {
        return true;
    }

    public void onActivityResultFragment(int requestCode, int resultCode, Intent data) {
    }

    public ActionBar createActionBar(Context context) {
        return new ActionBar(context);
    }

    public void setParentActivity(LaunchActivity activity) {
        parentActivity = activity;
    }

    public Activity getParentActivity() {
        return parentActivity;
    }

    public Context getContext() {
        return parentActivity;
    }

    public Bundle getArguments() {
        return arguments;
    }

    public boolean presentFragment(BaseFragment fragment) {
        return parentActivity != null && parentActivity.presentFragment(fragment);
    }

    public void finishFragment() {
        if (parentActivity != null && !finishing) {
            finishing = true;
            parentActivity.removeFragment(this);
        }
    }

    public Dialog showDialog(Dialog dialog) {
        if (dialog == null || parentActivity == null || parentActivity.isFinishing()) {
            return null;
        }
        visibleDialog = dialog;
        dialog.show();
        return dialog;
    }

    public void startActivityForResult(Intent intent, int requestCode) {
        if (parentActivity != null) {
            parentActivity.startActivityForResult(intent, requestCode);
        }
    }
}

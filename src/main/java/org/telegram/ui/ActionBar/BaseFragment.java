/*
 * A screen that reaches per-account services through currentAccount and its LaunchActivity, and
 * tracks one dialog at a time. It is either pushed through the activity or shown by another
 * fragment in a bottom sheet, which runs onFragmentCreate, createActionBar, createView and
 * onResume in that order, then onPause and onFragmentDestroy when the sheet is dismissed.
 * finishFragment dismisses that sheet when there is one; otherwise it asks the activity, once, to
 * remove the fragment.
 */
package org.telegram.ui.ActionBar;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import org.telegram.messenger.MessagesController;
import org.telegram.messenger.UserConfig;
import org.telegram.ui.StoriesController;
import org.telegram.ui.LaunchActivity;

/** One screen of the app, hosted by {@link LaunchActivity} under its own {@link ActionBar}. */
public abstract class BaseFragment {

    public ActionBar actionBar;
    public View fragmentView;
    /**
     * Taken once, at construction, from the selected account; every getInstance lookup below uses
     * it.
     */
    public int currentAccount = UserConfig.selectedAccount;
    protected Bundle arguments;
    protected LaunchActivity parentActivity;
    /**
     * The last dialog passed to showDialog; it is dismissed and cleared by dismissCurrentDialog
     * and onFragmentDestroy.
     */
    protected Dialog visibleDialog;
    /**
     * Keeps finishFragment from asking the activity to remove the fragment twice.
     */
    protected boolean finishing;
    /** The sheet this fragment is shown in by {@link #showAsSheet}, if any. */
    protected Dialog sheet;

    public BaseFragment() {
    }

    public BaseFragment(Bundle args) {
        arguments = args;
    }

    public boolean onFragmentCreate() {
        return true;
    }

    public View createView(Context context) {
        // A null result makes showAsSheet fall back to fragmentView.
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

    /** A back press: the fragment unwinds its own layers first (closing true), then may close. */
    public boolean onBackPressed() {
        return onBackPressed(true);
    }

    /** Whether the fragment may close on back; {@code closing} is true when the press acts, false when it only asks. */
    public boolean onBackPressed(boolean closing) {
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

    public ActionBar getActionBar() {
        return actionBar;
    }

    public View getFragmentView() {
        return fragmentView;
    }

    public int getCurrentAccount() {
        return currentAccount;
    }

    public org.telegram.messenger.UserConfig getUserConfig() {
        // Each getter looks the instance up afresh for currentAccount, so a changed account takes
        // effect on the next call.
        return org.telegram.messenger.UserConfig.getInstance(currentAccount);
    }

    public org.telegram.tgnet.ConnectionsManager getConnectionsManager() {
        return org.telegram.tgnet.ConnectionsManager.getInstance(currentAccount);
    }

    public org.telegram.messenger.AccountController getSendMessagesHelper() {
        return org.telegram.messenger.AccountController.getInstance(currentAccount);
    }

    public MessagesController getMessagesController() {
        return MessagesController.getInstance(currentAccount);
    }

    public StoriesController getStoriesController() {
        return StoriesController.getInstance(currentAccount);
    }

    /** The colours of this screen; null means the app's current theme. */
    public u6_2 getResourceProvider() {
        // Null here; getThemedColor and the sheet background both pass it to Theme.x0.
        return null;
    }

    public int getThemedColor(int key) {
        return Theme.x0(getResourceProvider(), key, false);
    }

    public void dismissCurrentDialog() {
        if (visibleDialog != null && visibleDialog.isShowing()) {
            visibleDialog.dismiss();
        }
        visibleDialog = null;
    }

    /**
     * Shows {@code fragment} in a sheet at the bottom of this screen instead of pushing it;
     * {@code params.a} opens the sheet at full height. Closing the fragment closes the sheet.
     */
    public Dialog showAsSheet(BaseFragment fragment, h2_2 params) {
        // Returns null without showing anything when there is no activity or fragment, or when
        // onFragmentCreate refuses.
        if (parentActivity == null || fragment == null) {
            return null;
        }
        // The parent is set before onFragmentCreate, so the fragment can already reach its context
        // there.
        fragment.setParentActivity(parentActivity);
        if (!fragment.onFragmentCreate()) {
            return null;
        }
        Dialog sheet = new Dialog(parentActivity) {
            @Override
            public void onBackPressed() {
                // Back closes the sheet only when the fragment agrees; a fragment that returns
                // false keeps it open.
                if (fragment.onBackPressed()) {
                    super.onBackPressed();
                }
            }
        };
        sheet.requestWindowFeature(android.view.Window.FEATURE_NO_TITLE);
        // The bar is made before createView, so createView can configure it.
        fragment.actionBar = fragment.createActionBar(parentActivity);
        View content = fragment.createView(parentActivity);
        if (content == null) {
            content = fragment.fragmentView;
        }
        android.widget.LinearLayout page = new android.widget.LinearLayout(parentActivity);
        page.setOrientation(android.widget.LinearLayout.VERTICAL);
        page.setBackgroundColor(Theme.x0(fragment.getResourceProvider(), Theme.a7, false));
        page.addView(fragment.actionBar);
        if (content != null) {
            // Detaches content from any old parent, since a view with a parent cannot be added
            // again.
            if (content.getParent() instanceof android.view.ViewGroup) {
                ((android.view.ViewGroup) content.getParent()).removeView(content);
            }
            // Width -1 is MATCH_PARENT; height 0 with weight 1 fills what the action bar leaves.
            page.addView(content, new android.widget.LinearLayout.LayoutParams(-1, 0, 1f));
        }
        sheet.setContentView(page);
        android.view.Window window = sheet.getWindow();
        if (window != null) {
            window.setGravity(android.view.Gravity.BOTTOM);
            // Full height when params.a is true, otherwise two thirds of the screen: 2400 px gives
            // 1600 px.
            int height = params != null && params.a ? android.view.ViewGroup.LayoutParams.MATCH_PARENT
                    : parentActivity.getResources().getDisplayMetrics().heightPixels * 2 / 3;
            window.setLayout(android.view.ViewGroup.LayoutParams.MATCH_PARENT, height);
        }
        // With sheet set, the fragment's finishFragment dismisses the sheet instead of going
        // through the activity.
        fragment.sheet = sheet;
        // Runs on any dismissal, by back or by finishFragment, clearing sheet before onPause and
        // onFragmentDestroy.
        sheet.setOnDismissListener(d -> {
            fragment.sheet = null;
            fragment.onPause();
            fragment.onFragmentDestroy();
        });
        sheet.show();
        fragment.onResume();
        return sheet;
    }

    /** Opens the fragment; with removeLast this one is closed under it. */
    public boolean presentFragment(BaseFragment fragment, boolean removeLast) {
        // This fragment is removed only when the new one was actually shown.
        boolean shown = presentFragment(fragment);
        if (shown && removeLast) {
            parentActivity.removeFragment(this);
        }
        return shown;
    }

    public boolean presentFragment(BaseFragment fragment) {
        return parentActivity != null && parentActivity.presentFragment(fragment);
    }

    public void finishFragment() {
        if (sheet != null) {
            sheet.dismiss();
            return;
        }
        // A fragment shown in a sheet returns above and never sets finishing.
        if (parentActivity != null && !finishing) {
            finishing = true;
            parentActivity.removeFragment(this);
        }
    }

    public Dialog showDialog(Dialog dialog) {
        // Returns null and tracks nothing when the activity is absent or finishing.
        if (dialog == null || parentActivity == null || parentActivity.isFinishing()) {
            return null;
        }
        // Only the latest dialog is tracked; an earlier one is not dismissed here.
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

package org.telegram.ui;

import android.app.Activity;

import app.settings.ChatLockManager;
import app.settings.PasscodeUtils;

import org.telegram.ui.ActionBar.AlertDialog;
import org.telegram.ui.ActionBar.OnDialogButtonClickListener;

/**
 * "Forgot password?" of a chat lock prompt (kind 3): the device's own screen lock confirms the user
 * instead; on success the chat counts as unlocked for this session and opens.
 */
public final class ph_2 implements OnDialogButtonClickListener {

    public final boolean[] cancelledFlag;
    public final Activity activity;
    public final long dialogId;
    public final Runnable onSuccess;
    public final me_2 onCancelled;
    public final int kind;

    public ph_2(boolean[] cancelledFlag, Activity activity, long dialogId, Runnable onSuccess, me_2 onCancelled, int kind) {
        this.cancelledFlag = cancelledFlag;
        this.activity = activity;
        this.dialogId = dialogId;
        this.onSuccess = onSuccess;
        this.onCancelled = onCancelled;
        this.kind = kind;
    }

    @Override
    public void onClick(AlertDialog dialog, int which) {
        // The prompt closes now; the outcome is reported by the device check, not by the dismissal.
        cancelledFlag[0] = true;
        PasscodeUtils.requestDeviceCredential(activity, () -> {
            ChatLockManager.lockedChats.add(dialogId);
            onSuccess.run();
        }, () -> {
            if (onCancelled != null) {
                onCancelled.run();
            }
        });
    }
}

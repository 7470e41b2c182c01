package app.settings;

import app.vrgclient.messenger.beta.R;

import org.telegram.ui.Components.BulletinFactory;

public final class PasswordClearTask implements Runnable {
    public final SettingsSectionFragment host;
    public final long dialogId;
    public final int mode;

    public PasswordClearTask(SettingsSectionFragment host, long dialogId, int mode) {
        this.mode = mode;
        this.host = host;
        this.dialogId = dialogId;
    }

    @Override
    public final void run() {
        int mode = this.mode;
        long targetId = this.dialogId;
        SettingsSectionFragment forChat = this.host;
        switch (mode) {
            case 0:
                // Ask for confirmation first, then run this task again in clearing mode
                PasscodeUtils.requestDeviceCredential(forChat.getParentActivity(), new PasswordClearTask(forChat, targetId, 1), null);
                return;
            default:
                PasscodeUtils.clearAccountLock(targetId);
                BulletinFactory.of(forChat).setIcon(
                        R.raw.info,
                        36,
                        "\u041f\u0430\u0440\u043e\u043b\u044c \u0441\u043d\u044f\u0442 \u0441 \u0430\u043a\u043a\u0430\u0443\u043d\u0442\u0430"
                ).show();
                return;
        }
    }
}

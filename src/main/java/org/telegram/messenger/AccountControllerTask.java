package org.telegram.messenger;

/** Work queued for one account's controller; kind 3 runs after its network resumes. */
public class AccountControllerTask implements Runnable {
    public final AccountController controller;
    public final int kind;

    public AccountControllerTask(AccountController controller, int kind) {
        this.controller = controller;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 3) {
            NotificationCenter.getInstance(controller.currentAccount).postNotificationName(NotificationCenter.networkResumed);
        }
    }
}

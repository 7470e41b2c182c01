package notifications;

import android.content.Intent;

/** Notification data proxied from the push service: the Intent it carried. */
public final class NotificationPayload {
    public final Intent intent;

    public NotificationPayload(Intent intent) {
        this.intent = intent;
    }
}

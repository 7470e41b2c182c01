package org.telegram.messenger;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/** Started when the device boots or the app is updated; counts the starts it has seen. */
public class AppStartReceiver extends BroadcastReceiver {
    /** How many starts were received in this process (0: none yet). */
    public static volatile int initState;

    @Override
    public void onReceive(Context context, Intent intent) {
        initState++;
        AppContextHolder.startPushService();
    }
}

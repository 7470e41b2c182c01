/* Stand-in for the transport runtime's alarm-scheduler receiver: no events are queued here, so a wake-up has nothing to upload. */
package com.google.android.datatransport.runtime.scheduling.jobscheduling;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class AlarmManagerSchedulerBroadcastReceiver extends BroadcastReceiver {
    /** A static the app reads to have the class set up. */
    public static int a;

    @Override
    public void onReceive(Context context, Intent intent) {
    }
}

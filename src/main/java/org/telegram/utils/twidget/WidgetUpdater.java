/*
 * Looks through all installed widget providers for those in this app's package, and for each one
 * with placed widgets sends an update broadcast carrying that provider's widget ids. Providers
 * from other packages, or with no placed widgets, get nothing.
 */
package org.telegram.utils.twidget;

import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

/** Asks every home-screen widget of this app to redraw. */
public final class WidgetUpdater {

    public static void updateAll(Context context) {
        AppWidgetManager manager = AppWidgetManager.getInstance(context);
        if (manager == null) {
            return;
        }
        for (android.appwidget.AppWidgetProviderInfo info : manager.getInstalledProviders()) {
            ComponentName provider = info.provider;
            // getInstalledProviders lists the providers of every app, so this package check keeps
            // the broadcast to this app's own widgets.
            if (!provider.getPackageName().equals(context.getPackageName())) {
                continue;
            }
            int[] ids = manager.getAppWidgetIds(provider);
            if (ids.length == 0) {
                continue;
            }
            Intent intent = new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
            // Setting the component makes the broadcast explicit, so only this provider receives
            // it.
            intent.setComponent(provider);
            intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids);
            context.sendBroadcast(intent);
        }
    }

    private WidgetUpdater() {
    }
}

/*
 * The static fields are shared between show, which can be called without a running service, and
 * the service itself. show stores the notification and the playing flag. A live instance then
 * applies them at once. With no instance, a paused state posts the notification directly, while a
 * playing state starts the service, whose onStartCommand puts the stored notification in the
 * foreground. When no notification is pending, apply and onStartCommand stop the service.
 */
package org.telegram.vrg.music;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

/**
 * Foreground service that keeps music playing in the background and shows the player
 * notification. While playing the notification is shown in the foreground; when paused it stays
 * as a plain notification.
 */
public final class VrgMusicService extends Service {
    public static final int NOTIFICATION_ID = 94721;
    public static volatile Notification pendingNotification;
    public static volatile Service instance;
    public static volatile boolean playing;

    /** Shows or updates the player notification, starting the service when needed. */
    public static void show(Context ctx, Notification notification, boolean isPlaying) {
        // These are stored before the instance check so that a service started below can read them
        // in onStartCommand.
        pendingNotification = notification;
        playing = isPlaying;
        Service svc = instance;
        if (svc != null) {
            ((VrgMusicService) svc).apply();
            return;
        }
        if (!isPlaying) {
            NotificationManager nm = (NotificationManager) ctx.getSystemService(Context.NOTIFICATION_SERVICE);
            if (nm != null) nm.notify(NOTIFICATION_ID, notification);
            return;
        }
        Intent intent = new Intent(ctx, VrgMusicService.class);
        try {
            // From API 26, startForegroundService requires the service to call startForeground
            // soon after starting, which onStartCommand does.
            if (Build.VERSION.SDK_INT >= 26) ctx.startForegroundService(intent);
            else ctx.startService(intent);
        } catch (Throwable ignored) {
            // If the start throws, the notification is still posted as an ordinary one, so the
            // player stays visible.
            NotificationManager nm = (NotificationManager) ctx.getSystemService(Context.NOTIFICATION_SERVICE);
            if (nm != null) nm.notify(NOTIFICATION_ID, notification);
        }
    }

    private void apply() {
        Notification n = pendingNotification;
        if (n == null) {
            stopForeground(true);
            stopSelf();
            return;
        }
        if (playing) {
            startForeground(NOTIFICATION_ID, n);
        } else {
            // stopForeground(false) leaves the foreground but keeps the notification on screen;
            // notify then refreshes it with the paused content.
            stopForeground(false);
            NotificationManager nm = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            if (nm != null) nm.notify(NOTIFICATION_ID, n);
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (pendingNotification == null) {
            stopSelf();
            return START_NOT_STICKY;
        }
        // startForeground is called even when paused, to meet the foreground-start requirement;
        // apply then moves the service out of the foreground.
        startForeground(NOTIFICATION_ID, pendingNotification);
        if (!playing) apply();
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        // The check keeps a newer service's reference from being cleared by an older one being
        // destroyed.
        if (instance == this) instance = null;
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}

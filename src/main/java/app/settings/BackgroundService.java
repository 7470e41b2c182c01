/*
 * Runs a foreground service while the "bg_anti_delete" preference is on. update() starts or stops
 * it to match that preference, and onStartCommand checks it again, so a start request that arrives
 * after the preference was turned off ends the service. Two dialogs send the user to the device's
 * battery and autostart settings through BackgroundWorkHelper. The static instance is set in
 * onCreate and cleared in onDestroy.
 */
package app.settings;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

import org.telegram.messenger.AppContextHolder;

/**
 * Foreground service that keeps the app alive while "bg_anti_delete" is on, so deleted messages
 * keep being saved in the background.
 */
public final class BackgroundService extends Service {
    public static final String CHANNEL_ID = "vrg_background";
    public static final int NOTIFICATION_ID = 94722;
    /**
     * Volatile, so other threads see the current service or null without locking.
     */
    public static volatile BackgroundService instance;

    public static boolean isEnabled() {
        return VrgSettings.getPrefs().getBoolean("bg_anti_delete", false);
    }

    /** Starts or stops the service to match the setting. */
    public static void update() {
        // Does nothing until the application context has been stored.
        Context ctx = AppContextHolder.applicationContext;
        if (ctx == null) return;
        Intent intent = new Intent(ctx, BackgroundService.class);
        try {
            if (isEnabled()) {
                // From API 26 a background start must use startForegroundService, and the service
                // then has to call startForeground itself, which onStartCommand does.
                if (Build.VERSION.SDK_INT >= 26) ctx.startForegroundService(intent);
                else ctx.startService(intent);
            } else {
                // Any Throwable from starting or stopping, such as the system refusing a start, is
                // swallowed, so callers never see a failure.
                ctx.stopService(intent);
            }
        } catch (Throwable ignored) {
        }
    }

    public static void showOptionsDialog(Activity activity) {
        new AlertDialog.Builder(activity)
                .setTitle("Оптимизация батареи")
                .setMessage("Чтобы удалённые сообщения сохранялись в фоне, разрешите приложению работать без ограничений батареи.")
                .setPositiveButton("Открыть", (d, w) -> BackgroundWorkHelper.requestBatteryOptimizationExemption(activity))
                .setNegativeButton("Закрыть", null)
                .show();
    }

    public static void showInfoDialog(Activity activity) {
        new AlertDialog.Builder(activity)
                .setTitle("Автозапуск и фон")
                .setMessage("На Xiaomi, Huawei, Honor, Oppo и Vivo включите для приложения автозапуск и работу в фоне в настройках приложения.")
                .setPositiveButton("Открыть", (d, w) -> BackgroundWorkHelper.openAutostartSettings(activity))
                .setNegativeButton("Закрыть", null)
                .show();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Checks the preference again on each start, so a start that arrives after the setting was
        // turned off stops the service instead of showing the notification.
        if (!isEnabled()) {
            stopSelf();
            return START_NOT_STICKY;
        }
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= 26) {
            NotificationManager nm = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            if (nm != null) {
                // Creates the channel with minimum importance on every start; on API 26 and later
                // the builder needs a channel id.
                nm.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "VRG", NotificationManager.IMPORTANCE_MIN));
            }
            builder = new Notification.Builder(this, CHANNEL_ID);
        } else {
            builder = new Notification.Builder(this);
        }
        builder.setContentTitle("VRG").setContentText("Сохранение удалённых сообщений")
                .setSmallIcon(android.R.drawable.stat_notify_sync).setOngoing(true);
        // Promotes the service with an ongoing notification, which keeps it running in the
        // background.
        startForeground(NOTIFICATION_ID, builder.build());
        // Sticky: if the system kills the process, it restarts the service and onStartCommand runs
        // the preference check again.
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        instance = null;
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not supported; clients can only start and stop the service.
        return null;
    }
}

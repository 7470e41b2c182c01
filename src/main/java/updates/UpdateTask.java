package updates;

import android.app.Activity;
import android.content.Context;

import app.links.LinkOpener;
import app.settings.UpdateChecker;

import org.telegram.messenger.UserConfig;
import org.telegram.tgnet.ConnectionsManager;
import org.telegram.tgnet.TLRPC;
import org.telegram.ui.ActionBar.AlertDialog;

/**
 * Kind 1: starts the update check on the checker's thread unless one is already running.
 * Kind 2: asks the server which client release is current; when it is newer than this build a
 * dialog offers it. The check is over when the answer came.
 */
public class UpdateTask implements Runnable {
    /** This build's version (shown in the settings hub). */
    public static final String CURRENT_VERSION = "1.0.7";

    public final Context context;
    public final int kind;

    public UpdateTask(Context context, int kind) {
        this.context = context;
        this.kind = kind;
    }

    /** Whether dotted version a is later than b ("1.0.10" is later than "1.0.9"). */
    public static boolean isNewer(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? parse(x[i]) : 0, q = i < y.length ? parse(y[i]) : 0;
            if (p != q) return p > q;
        }
        return false;
    }

    private static int parse(String s) {
        try {
            return Integer.parseInt(s.replaceAll("\\D", ""));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    @Override
    public void run() {
        if (kind == 1) {
            if (UpdateChecker.checkInFlight) {
                return;
            }
            UpdateChecker.checkInFlight = true;
            UpdateChecker.executor.execute(new UpdateTask(context, 2));
            return;
        }
        TLRPC.TL_help_getAppUpdate req = new TLRPC.TL_help_getAppUpdate();
        req.source = "";
        ConnectionsManager.getInstance(UserConfig.selectedAccount).sendRequest(req, (response, error) -> {
            UpdateChecker.checkInFlight = false;
            if (!(response instanceof TLRPC.TL_help_appUpdate)) return;
            TLRPC.TL_help_appUpdate update = (TLRPC.TL_help_appUpdate) response;
            if (update.version == null || !isNewer(update.version, CURRENT_VERSION)) return;
            if (!(context instanceof Activity) || ((Activity) context).isFinishing()) return;
            Activity activity = (Activity) context;
            new AlertDialog.Builder(activity)
                    .setTitle("Доступно обновление " + update.version)
                    .setMessage(update.text)
                    .setPositiveButton("Скачать", new org.telegram.ui.ActionBar.OnDialogButtonClickListener() {
                        @Override
                        public void onClick(AlertDialog dialog, int which) {
                            LinkOpener.open(activity, update.url);
                        }
                    })
                    .setNegativeButton("Позже", null)
                    .show();
        });
    }
}

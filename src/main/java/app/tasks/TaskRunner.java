/*
 * A single Runnable serves many unrelated jobs: the integer given at construction picks one branch
 * of run(), and nothing else is stored. The branches cover settings toggles, theme switching,
 * app-start setup, push-token registration, widget refresh and resuming per-account networking.
 * They share state only through static holders such as AppConfig, AppContextHolder and Theme. Some
 * branches queue more work instead of doing it here: task 23 posts a new task 25 to the global
 * queue, and task 28 posts an AccountControllerTask for each account. Task 16 defers its theme
 * change to the UI thread.
 */
package app.tasks;

import app.callback.CallbackRegistry;

import android.content.SharedPreferences;
import android.os.Looper;

import androidx.credentials.playservices.CredentialProviderPlayServicesImpl;

import media.Playlist;
import media.MediaEntry;

import app.ui.cells.UserChannelCell;

import java.util.HashSet;

import init.ModuleInitializer;

import graphics.GraphicsData;

import themes.ThemeSwitchAction;

import org.telegram.messenger.AppStartReceiver;
import org.telegram.messenger.PushListenerController;
import org.telegram.messenger.Utilities;
import org.telegram.messenger.AccountController;
import org.telegram.messenger.SharedConfig;
import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.AccountControllerTask;
import org.telegram.messenger.BuildVars;
import org.telegram.messenger.PlayServicesPushProvider;
import org.telegram.messenger.UserConfig;
import org.telegram.messenger.AppContextHolder;
import org.telegram.messenger.NotificationCenter;
import org.telegram.messenger.FileLog;
import org.telegram.tgnet.ConnectionsManager;
import org.telegram.ui.ActionBar.ThemeInfo;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.LaunchActivity;
import org.telegram.utils.twidget.WidgetUpdater;

public final class TaskRunner implements Runnable {
    /**
     * Fixed at construction and read only by run(). Values 0 to 28 pick a case, and any other
     * value falls to the default branch.
     */
    public final int taskId;

    public TaskRunner(int i) {
        this.taskId = i;
    }

    /**
     * The object argument is ignored, so this behaves exactly like the single-argument
     * constructor.
     */
    public TaskRunner(Object obj, int i) {
        this.taskId = i;
    }

    private final void prepare() {
    }

    private final void finish() {
    }

    @Override
    public final void run() {
        switch (this.taskId) {
            case 0:
                CredentialProviderPlayServicesImpl.$r8$lambda$33t67ADGbdHQ3I8DmDG2pssxk8c(null);
                return;
            case 1:
                CredentialProviderPlayServicesImpl.$r8$lambda$AHEPAGD45_gIS5fVQxoF8ULId_Y(null);
                return;
            case 2:
                CredentialProviderPlayServicesImpl.$r8$lambda$CzTvhVIglA1BRk85Mc5RmIPn_9A(null);
                return;
            case 3:
                CredentialProviderPlayServicesImpl.$r8$lambda$5b_NZniORttBMkbFQZx_nT7Z9tM(null);
                return;
            case 4:
                CredentialProviderPlayServicesImpl.$r8$lambda$VaWGKHMq8i7_ItapkC_lFK107fk(null);
                return;
            case 5:
                CredentialProviderPlayServicesImpl.$r8$lambda$DfT1zIu2fR0eiSNwtnuBSJy7kq8(null);
                return;
            case 6:
                CredentialProviderPlayServicesImpl.$r8$lambda$4jXvrTRoERmCISXRfwXYkLdVeEA(null);
                return;
            case 7:
                // Reading the static field only forces class initialization.
                HashSet registered = CallbackRegistry.registered;
                return;
            case 8:
                throw new w0.d(4, "No provider data returned.");
            case 9:
                return;
            case 10:
                MediaEntry[] entries = MediaEntry.entries;
                return;
            case 11:
                int viewType = UserChannelCell.VIEW_TYPE;
                return;
            case 12:
                throw new w0.b_2(5, null);
            case 13:
                throw new w0.b_2(5, null);
            case 14:
                throw new w0.d(4, "Failed to launch the selector UI. Hint: ensure the `context` parameter is an Activity-based context.");
            case 15:
                // The flag is flipped in memory first, so the stored value and the view-tree pass
                // below both see the new state.
                SharedConfig.drawActionBarShadow = !SharedConfig.drawActionBarShadow;
                AppContextHolder.applicationContext.getSharedPreferences("mainconfig", 0).edit().putBoolean("drawActionBarShadow", SharedConfig.drawActionBarShadow).apply();
                AndroidUtilities.applyToViewTree(LaunchActivity.instance.mainContainer.getRootView(), new Playlist(2));
                return;
            case 16:
                // Switches to the saved dark theme when a light one is active, otherwise to the saved day theme.
                SharedPreferences sharedPreferences = AppContextHolder.applicationContext.getSharedPreferences("themeconfig", 0);
                String dayTheme = "Blue";
                String savedDay = sharedPreferences.getString("lastDayTheme", "Blue");
                // A missing or dark saved day theme falls back to "Blue", so the day slot always
                // holds a light theme.
                if (Theme.getTheme(savedDay) == null || Theme.getTheme(savedDay).isDark()) {
                    savedDay = "Blue";
                }
                String darkTheme = "Dark Blue";
                String savedDark = sharedPreferences.getString("lastDarkTheme", "Dark Blue");
                // In the same way, a missing or light saved dark theme falls back to "Dark Blue".
                if (Theme.getTheme(savedDark) == null || !Theme.getTheme(savedDark).isDark()) {
                    savedDark = "Dark Blue";
                }
                ThemeInfo currentTheme = Theme.activeTheme;
                // When the two names match, only one slot takes the saved name and the other keeps
                // its default.
                if (savedDay.equals(savedDark)) {
                    if (currentTheme.isDark() || savedDay.equals("Dark Blue") || savedDay.equals("Night")) {
                        darkTheme = savedDark;
                    } else {
                        dayTheme = savedDay;
                    }
                } else {
                    darkTheme = savedDark;
                    dayTheme = savedDay;
                }
                // The target is the opposite of the active theme. With saved names "Blue" and
                // "Night" and a light theme active, "Night" is applied after the 200 ms delay.
                AndroidUtilities.runOnUIThread(new ThemeSwitchAction(!Theme.activeTheme.isDark() ? Theme.getTheme(darkTheme) : Theme.getTheme(dayTheme), 0), 200L);
                return;
            case 17:
                ModuleInitializer.initialize();
                return;
            case 18:
                // Quits only the calling thread's looper. A thread without one is left alone.
                Looper looper = Looper.myLooper();
                if (looper != null) {
                    looper.quit();
                    return;
                }
                return;
            case 19:
                Looper looper2 = Looper.myLooper();
                if (looper2 != null) {
                    looper2.quit();
                    return;
                }
                return;
            case 20:
                // The notification goes to the currently selected account's center, with no
                // arguments.
                NotificationCenter.getInstance(UserConfig.selectedAccount).postNotification(new Object[0], 215);
                return;
            case 21:
                float[] values = GraphicsData.values;
                return;
            case 22:
                int appStartId = AppStartReceiver.initState;
                // The config must be loaded before passcodeHash is read, or the check below would
                // see stale or default values.
                SharedConfig.loadConfig();
                // Any non-empty passcode marks the app locked and saves that flag before the push
                // service starts.
                if (SharedConfig.passcodeHash.length() > 0) {
                    SharedConfig.appLocked = true;
                    SharedConfig.saveConfig();
                }
                AppContextHolder.startPushService();
                return;
            case 23:
                // Widget updating is moved onto the global queue as task 25 instead of running on
                // this thread.
                Utilities.globalQueue.postRunnable(new TaskRunner(25));
                return;
            case 24:
                AppContextHolder.startPushService();
                return;
            case 25:
                WidgetUpdater.updateAll(AppContextHolder.applicationContext);
                return;
            case 26:
                // With services present, a push token is requested. Otherwise a fixed marker
                // string is stored as the push string and sent to the server in its place.
                if (((PlayServicesPushProvider) AppContextHolder.getPushProvider()).hasServices()) {
                    ((PlayServicesPushProvider) AppContextHolder.getPushProvider()).onRequestPushToken();
                } else {
                    if (BuildVars.LOGS_ENABLED) {
                        FileLog.debug("No valid Google Play Services APK found.");
                    }
                    SharedConfig.pushString = "__NO_GOOGLE_PLAY_SERVICES__";
                    PushListenerController.sendRegistrationToServer(2, null);
                }
                return;
            case 27:
                return;
            case 28:
                // Scans account slots 0 to 98 and skips any slot whose client is not activated.
                for (int account = 0; account < 99; account++) {
                    if (UserConfig.getInstance(account).isClientActivated()) {
                        // Network resume comes first, then the controller work is queued, so the
                        // queued task runs with that account's connection already resumed.
                        ConnectionsManager.getInstance(account).resumeNetworkMaybe();
                        AccountController controller = AccountController.getInstance(account);
                        Utilities.globalQueue.postRunnable(new AccountControllerTask(controller, 3));
                    }
                }
                return;
            default:
                // Any taskId outside 0 to 28, including negative ones, ends here and posts
                // notification 259 globally.
                NotificationCenter.getGlobalInstance().dispatchNotification(new Object[0], 259);
                return;
        }
    }
}

package org.telegram.messenger;

import android.app.Application;

/** The app's Application: hands the process-wide context to {@link AppContextHolder} and starts the app. */
public class ApplicationLoader extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        AppContextHolder.appContext = AppContextHolder.applicationContext = AppContextHolder.context = getApplicationContext();
        // the app font chosen in the appearance section (font_mode, font_custom_path)
        app.settings.FontLoader.load();
        // the app start (passcode lock flag, push service) runs once the selected account is known
        UserConfig.getInstance(UserConfig.selectedAccount).whenSignedIn(() -> Utilities.globalQueue.postRunnable(new app.tasks.TaskRunner(22)));
    }
}

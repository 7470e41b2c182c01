package org.telegram.messenger;

import android.app.Application;

/** The app's Application: hands the process-wide context to {@link AppContextHolder}. */
public class ApplicationLoader extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        AppContextHolder.appContext = AppContextHolder.applicationContext = AppContextHolder.context = getApplicationContext();
    }
}

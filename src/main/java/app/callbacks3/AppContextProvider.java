/*
 * The ML kit context: the application Context and the shared components made from it.
 * getInstance/c return it, getContext/b the app Context, a(type) the component of that type.
 */
package app.callbacks3;

import android.content.Context;

import org.telegram.messenger.AppContextHolder;

public final class AppContextProvider {
    private static final AppContextProvider INSTANCE = new AppContextProvider();

    private va.k_2 prefs;

    public static AppContextProvider getInstance() {
        return INSTANCE;
    }

    public static AppContextProvider c() {
        return INSTANCE;
    }

    public Context getContext() {
        Context context = AppContextHolder.applicationContext;
        if (context == null) throw new IllegalStateException("The app context is not set yet");
        return context;
    }

    public Context b() {
        return getContext();
    }

    public synchronized Object a(Class<?> type) {
        if (type != va.k_2.class) throw new IllegalArgumentException("No component of " + type);
        if (prefs == null || prefs.context != getContext()) prefs = new va.k_2(getContext());
        return prefs;
    }
}

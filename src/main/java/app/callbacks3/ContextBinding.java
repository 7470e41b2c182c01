package app.callbacks3;

import android.content.Context;

/** A component holding the application context. */
public final class ContextBinding {
    public final Context context;

    public ContextBinding(Context context) {
        this.context = context;
    }
}

package org.telegram.messenger;

import org.telegram.ui.Components.Bulletin;
import org.telegram.ui.Components.BulletinFactory;

/** Shows a string resource as a notice through a notice factory; the tag is unused. */
public final class AlertHelper {

    private AlertHelper() {
    }

    public static Bulletin show(Object tag, int res, BulletinFactory factory) {
        return factory.i(LocaleController.getString(res)).show();
    }
}

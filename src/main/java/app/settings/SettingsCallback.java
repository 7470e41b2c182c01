/*
 * Routes settings-section events by type. For the default type, g deletes the saved YouTube cookie
 * file; for type 1 it calls c() on the current account's v7_2 and queues a DispatchTask. j
 * forwards the clicked item to host.onItemClick, and onTextConfirmed stores the master password
 * and shows a toast. Paths that change state finish with host.refreshKeepingScroll.
 */
package app.settings;

import android.view.View;

import app.vrgclient.messenger.beta.R;

import app.boost.ui.DispatchTask;

import java.io.File;
import java.io.Serializable;

import org.telegram.messenger.Utilities;
import org.telegram.ui.Components.RowActionListener;
import org.telegram.messenger.UserConfig;
import org.telegram.messenger.AppContextHolder;
import org.telegram.messenger.FileManager;
import org.telegram.ui.ActionBar.OnDialogButtonClickListener;
import org.telegram.ui.ActionBar.AlertDialog;
import org.telegram.ui.Components.BulletinFactory;
import org.telegram.ui.Components.x41;

import app.playback.YouTubeResolver;
import tasks.ActionTask;

public final class SettingsCallback implements RowActionListener, OnDialogButtonClickListener, TextConfirmListener {
    public final SettingsSectionFragment host;
    public final int type;

    public SettingsCallback(SettingsSectionFragment host, int type) {
        this.type = type;
        this.host = host;
    }

    @Override
    public void g(AlertDialog dialog, int which) {
        switch (type) {
            default: {
                boolean wasInitialized = YouTubeResolver.initialized;

                // remove the saved YouTube cookies
                File cookies = new File(AppContextHolder.e(), "vrg_youtube_cookies.txt");
                // Deletion is attempted only when the file exists, and the host is refreshed
                // either way.
                if (cookies.exists()) {
                    cookies.delete();
                }

                host.refreshKeepingScroll();
                break;
            }
            case 1: {
                // The task is built first and queued through Utilities.e.c only after dm.c() has
                // returned.
                ActionTask pendingDeleteAction = new ActionTask(host, 4);

                FileManager dm = FileManager.G(UserConfig.selectedAccount);
                dm.c();
                Utilities.e.c(new DispatchTask(pendingDeleteAction, 11));
                break;
            }
        }
    }

    @Override
    public void j(Object item, Object view, Number position, Serializable value, Serializable selected) {
        // Only the item is used. The other arguments are still cast, so a non-null value of
        // another type, such as a position that is not an Integer, throws ClassCastException.
        x41 x = (x41) item;
        View v = (View) view;
        Integer i = (Integer) position;
        Float f1 = (Float) value;
        Float f2 = (Float) selected;

        host.onItemClick(x);
    }

    @Override
    public void onTextConfirmed(String text) {
        // The toast text depends only on whether the text is empty: one message for an empty
        // string and another for any other string.
        PasscodeUtils.setMasterPassword(text);
        BulletinFactory.a0(host)
                .Q(R.raw.info, 36, text.isEmpty()
                        ? "Мастер-пароль снят"
                        : "Мастер-пароль сохранён")
                .j();
        host.refreshKeepingScroll();
    }
}

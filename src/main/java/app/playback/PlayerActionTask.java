/*
 * Runs one of several deferred player-screen actions against a MusicFragment, chosen by the
 * actionId given at construction. The actions are opening the settings section, opening the queue
 * screen, performing a pending list refresh, or reporting one of three send-preparation failures
 * through ic_2 with an error resource.
 */
package app.playback;

import app.settings.SettingsSectionFragment;
import app.vrgclient.messenger.beta.R;

import org.telegram.ui.Components.BulletinFactory;

public final class PlayerActionTask implements Runnable {
    public final int actionId;
    public final MusicFragment fragment;

    @Override
    public final void run() {
        MusicFragment fragment = this.fragment;
        switch (this.actionId) {
            case 0:
                fragment.presentFragment(new SettingsSectionFragment(8));
                return;
            case 1:
                fragment.presentFragment(new QueueFragment());
                return;
            case 2:
                // The pending flag is cleared before the attachment check, so a task that runs
                // after the fragment has left its activity drops the request instead of leaving it
                // pending.
                fragment.reloadPosted = false;
                if (fragment.getParentActivity() != null) {
                    fragment.refreshList();
                    return;
                }
                return;
            case 3:
                BulletinFactory.a0(fragment).Q(R.raw.error, 36, "Не удалось получить трек для отправки").j();
                return;
            case 4:
                BulletinFactory.a0(fragment).Q(R.raw.error, 36, "Нет доступа к хранилищу для отправки").j();
                return;
            default:
                BulletinFactory.a0(fragment).Q(R.raw.error, 36, "Не удалось подготовить файл").j();
                return;
        }
    }

    public PlayerActionTask(MusicFragment musicFragment, int actionId) {
        this.actionId = actionId;
        this.fragment = musicFragment;
    }
}

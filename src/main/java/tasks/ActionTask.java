package tasks;

import app.playback.MusicFragment;
import app.vrgclient.messenger.beta.R;
import cache.CacheCleaner;

import org.telegram.ui.ActionBar.BaseFragment;
import org.telegram.ui.Components.BulletinFactory;

/**
 * A cache clean asked for by a settings screen (kind 4: clear the cache and the kept deleted messages); when it
 * is done the screen shows how much was freed.
 */
public class ActionTask extends CacheCleaner {
    public final Object host;
    public final int kind;

    public ActionTask(Object host, int kind) {
        this.host = host;
        this.kind = kind;
        if (kind == 4 && host instanceof BaseFragment) {
            onDone = () -> BulletinFactory.of((BaseFragment) host)
                    .Q(R.raw.info, 36, "Кэш очищен: " + MusicFragment.formatSize(freedBytes)).j();
        }
    }
}

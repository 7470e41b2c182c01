/*
 * Click handler whose action is fixed by kind. With 0, it starts downloading the given tracks into
 * the player's offline cache and shows an info notice. With any other value, it asks the owner to
 * show a confirmation dialog for clearing that list's cache, along with the text to show once it
 * is cleared.
 */
package app.playback;

import android.view.View;

import app.vrgclient.messenger.beta.R;

import java.util.ArrayList;

import org.telegram.ui.Components.BulletinFactory;

/** Starts offline caching of the tracks (kind 0) or asks to clear the cache. */
public final class ClearCacheClickListener implements View.OnClickListener {

    public final int kind;
    public final MusicFragment owner;
    public final ArrayList tracks;

    public ClearCacheClickListener(MusicFragment owner, ArrayList tracks, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.tracks = tracks;
    }

    @Override public final void onClick(View w) {
        switch (kind) {
            case 0: {
        owner.musicManager.downloadTracks(tracks);
        BulletinFactory.of(owner)
                .createSimpleNotice(R.raw.info, 36, "Загрузка медиатеки в оффлайн-кеш…")
                .show();
        break;
    }
            default: {
        owner.showClearCacheDialog("Вы действительно хотите обнулить кеш любимой музыки?", tracks,
                "Кеш любимой музыки очищен");
        break;
    }
        }
    }
}

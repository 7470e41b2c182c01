/*
 * Click handler for the buttons of an open playlist, chosen by actionId: import tracks into the
 * playlist by id, load all its tracks into the offline cache, or ask before clearing its cache.
 */
package app.playback;

import android.view.View;

import app.util.StringUtils;
import app.vrgclient.messenger.beta.R;

import org.telegram.ui.Components.BulletinFactory;

public final class PlaylistClickListener implements View.OnClickListener {
    public final int actionId;
    public final MusicFragment fragment;
    public final Playlist playlist;

    public PlaylistClickListener(MusicFragment fragment, Playlist playlist, int actionId) {
        this.actionId = actionId;
        this.fragment = fragment;
        this.playlist = playlist;
    }

    public final void onClick(View view) {
        int actionId = this.actionId;
        Playlist playlist = this.playlist;
        MusicFragment fragment = this.fragment;
        switch (actionId) {
            case 0:
                fragment.showImportDialog(playlist.id);
                return;
            case 1:
                fragment.musicManager.downloadTracks(playlist.tracks);
                BulletinFactory.a0(fragment).Q(R.raw.info, 36, "Загрузка плейлиста в оффлайн…").j();
                return;
            default:
                // The dialog receives the confirmation question built around the playlist name,
                // the tracks whose cache would be cleared, and the message to show afterwards.
                fragment.showClearCacheDialog(StringUtils.concat(new StringBuilder("Вы действительно хотите обнулить кеш плейлиста «"), playlist.name, "»?"), playlist.tracks, "Кеш плейлиста очищен");
        }
    }
}

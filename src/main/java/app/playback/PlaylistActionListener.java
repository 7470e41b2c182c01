package app.playback;

import android.view.View;

import app.vrgclient.messenger.beta.R;

import org.telegram.ui.Components.BulletinFactory;

/** Buttons of an open playlist: 0 import tracks into it, 1 download it for offline, 2 clear its cache. */
public final class PlaylistActionListener implements View.OnClickListener {
    public final MusicFragment fragment;
    public final Playlist playlist;
    public final int kind;

    public PlaylistActionListener(MusicFragment fragment, Playlist playlist, int kind) {
        this.fragment = fragment;
        this.playlist = playlist;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        switch (kind) {
            case 0:
                fragment.showImportDialog(playlist.id);
                break;
            case 1:
                fragment.musicManager.downloadTracks(playlist.tracks);
                BulletinFactory.a0(fragment).Q(R.raw.info, 36, "Загрузка плейлиста в оффлайн…").j();
                break;
            default:
                fragment.showClearCacheDialog("Вы действительно хотите обнулить кеш плейлиста «" + playlist.name + "»?",
                        playlist.tracks, playlist.id);
                break;
        }
    }
}

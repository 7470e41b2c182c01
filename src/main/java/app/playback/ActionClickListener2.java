/*
 * Click handler for a playlist row: kind 0 opens the playlist inside the owning MusicFragment, and
 * any other kind shows that playlist's action menu.
 */
package app.playback;

import android.view.View;

import org.telegram.ui.ActionBar.AlertDialog;

import adapters.MusicAdapter;

/** Нажатие на действие в списке плейлистов: kind 0 - открыть плейлист, иначе - меню плейлиста (играть/офлайн/удалить). */
public final class ActionClickListener2 implements android.view.View.OnClickListener {
    public final int kind;
    public final MusicAdapter adapter;
    public final Playlist item;

    public ActionClickListener2(MusicAdapter adapter, Playlist item,int kind) {
        this.kind = kind;
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(android.view.View v) {
        switch (kind){
            case 0:
                // adapter.owner must be a MusicFragment, or the cast fails.
                MusicFragment state = (MusicFragment) adapter.owner;
                state.openPlaylistId = item.id;
                // refreshList runs after openPlaylistId is set, so it sees the new id.
                state.refreshList();
            break;
            default:
                AlertDialog.Builder menu = new AlertDialog.Builder(((MusicFragment) adapter.owner).getParentActivity());
                menu.a.S = item.name;
                // The three choices are handled by gf.j_2 with kind 16, which receives the adapter
                // and the playlist.
                menu.f(new CharSequence[]{"Играть плейлист", "Скачать оффлайн", "Удалить плейлист"}, new gf.j_2(16, adapter, item));
                menu.p();
            break;
        }
    }
}

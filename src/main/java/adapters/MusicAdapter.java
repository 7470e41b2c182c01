/*
 * Binds the music and queue screens' lists into two-line rows of title and subtitle. rows() picks
 * the list on each call, from the queue screen or from the music screen's tab and open playlist,
 * so a count or a bind always reads the current list. Each bind sets that row's tap and long-tap
 * handlers, so the handlers follow the row's position and item. Long taps on tracks open a dialog
 * whose choice is handed to TrackActionTask or QueueActionTask.
 */
package adapters;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import app.playback.ActionClickListener2;
import app.playback.MusicFragment;
import app.playback.MusicPlayer;
import app.playback.Playlist;
import app.playback.QueueActionTask;
import app.playback.QueueFragment;
import app.playback.Track;
import app.playback.TrackActionTask;
import app.ui.click.ClickDispatcher;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.ui.ActionBar.AlertDialog;
import org.telegram.ui.ActionBar.Theme;

/**
 * Track lists. Kind 11 is the music screen's list: the playlists of the playlists tab (tap opens,
 * long tap shows the playlist menu) or the visible tracks (tap plays the list from that row,
 * long tap shows the track menu). Kind 12 is the queue screen's upcoming tracks (tap plays it).
 */
public class MusicAdapter extends RecyclerView.Adapter<MusicAdapter.Row> {
    /**
     * Exactly one of fragment and queueFragment is set, depending on the constructor used; the
     * other stays null.
     */
    public final MusicFragment fragment;
    public final QueueFragment queueFragment;
    public final Object owner;
    public final int kind;

    public MusicAdapter(MusicFragment fragment, int kind) {
        this.fragment = fragment;
        this.queueFragment = null;
        this.owner = fragment;
        this.kind = kind;
    }

    public MusicAdapter(QueueFragment fragment, int kind) {
        this.fragment = null;
        this.queueFragment = fragment;
        this.owner = fragment;
        this.kind = kind;
    }

    /** The rows shown: queue items, playlists, or tracks. */
    public List rows() {
        // The queue screen wins; the music screen's tab 2 with no playlist open gives the playlist
        // list, and every other state gives its visible tracks.
        if (queueFragment != null) return queueFragment.items;
        if (fragment.tab == 2 && fragment.openPlaylistId == null) return fragment.playlistTracks;
        return fragment.visibleTracks;
    }

    /** Rebinds count rows from start. */
    public final void k(int start, int count) {
        // Every row is rebound, whatever range is passed.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return rows().size();
    }

    @Override
    public Row onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Row(parent.getContext());
    }

    @Override
    public void onBindViewHolder(Row row, int position) {
        Object item = rows().get(position);
        // The playlist list holds Playlist items; anything else is taken as a Track, so another
        // type here fails the cast.
        if (item instanceof Playlist) {
            Playlist playlist = (Playlist) item;
            row.title.setText(playlist.name);
            row.artist.setText("Треков: " + playlist.tracks.size());
            row.a.setOnClickListener(new ActionClickListener2(this, playlist, 0));
            // The long tap runs the same listener with action 1 on the spot and returns true so
            // the tap is consumed.
            row.a.setOnLongClickListener(v -> {
                new ActionClickListener2(this, playlist, 1).onClick(v);
                return true;
            });
            return;
        }
        Track track = (Track) item;
        row.title.setText(track.title);
        row.artist.setText(track.artist);
        if (queueFragment != null) {
            row.a.setOnClickListener(v -> {
                MusicPlayer player = queueFragment.queueModel;
                // The tapped track is looked up in the player's queue at tap time; if it is no
                // longer there the tap does nothing, and with duplicates the first match plays.
                int index = player.queue.indexOf(track);
                if (index >= 0) {
                    player.queueIndex = index;
                    player.playCurrent();
                }
            });
            return;
        }
        // a tap plays the shown list from this row (ClickDispatcher kind 27)
        row.a.setOnClickListener(new ClickDispatcher(this, position, 27));
        row.a.setOnLongClickListener(v -> {
            showTrackMenu(track);
            return true;
        });
    }

    /** The track menu: the TrackActionTask actions, and inside a playlist moving and removing. */
    public void showTrackMenu(Track track) {
        // The three playlist moves are offered only while tab 2 shows an open playlist.
        boolean inPlaylist = fragment.tab == 2 && fragment.openPlaylistId != null;
        boolean liked = fragment.musicManager.isInLibrary(track.trackId);
        ArrayList<CharSequence> items = new ArrayList<>();
        items.add("Играть следующим");
        items.add("В конец очереди");
        items.add(liked ? "Убрать из «Моей музыки»" : "В «Мою музыку»");
        items.add("В плейлист");
        items.add("Удалить из оффлайн-кеша");
        items.add("Загрузить в оффлайн-кеш");
        items.add("Отправить в чат");
        items.add("Похожие треки");
        items.add("Копировать ссылку");
        if (inPlaylist) {
            items.add("Выше");
            items.add("Ниже");
            items.add("Убрать из плейлиста");
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(fragment.getParentActivity());
        builder.setTitle(track.title);
        builder.setItems(items.toArray(new CharSequence[0]), (dialog, which) -> {
            // The first nine entries map to TrackActionTask actions 0 to 8; later ones are shifted
            // by nine, so "Ниже" at index 10 becomes QueueActionTask action 1 for the open
            // playlist.
            if (which < 9) {
                new TrackActionTask(fragment, track, which).run();
            } else {
                new QueueActionTask(fragment, fragment.openPlaylistId, track, which - 9).run();
            }
        });
        builder.show();
    }

    public static class Row extends u4.b1_2 {
        public final TextView title;
        public final TextView artist;

        Row(Context context) {
            super(new LinearLayout(context));
            LinearLayout layout = (LinearLayout) a;
            layout.setOrientation(LinearLayout.VERTICAL);
            int pad = AndroidUtilities.dp(12);
            // 12dp at the sides and 6dp above and below.
            layout.setPadding(pad, pad / 2, pad, pad / 2);
            title = new TextView(context);
            title.setTextSize(16);
            title.setTextColor(Theme.x0(null, Theme.j5, false));
            artist = new TextView(context);
            artist.setTextSize(13);
            artist.setTextColor(Theme.x0(null, Theme.y6, false));
            layout.addView(title);
            layout.addView(artist);
        }
    }
}

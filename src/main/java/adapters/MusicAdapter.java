package adapters;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.playback.MusicFragment;
import app.playback.Track;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.ui.ActionBar.Theme;

/**
 * The music screen's track list (kind 11): one row per visible track with its title and artist;
 * a tap plays the visible list from that track.
 */
public class MusicAdapter extends RecyclerView.Adapter<MusicAdapter.Row> {
    public final MusicFragment fragment;
    public final int kind;

    public MusicAdapter(MusicFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public int getItemCount() {
        return fragment.visibleTracks.size();
    }

    @Override
    public Row onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Row(parent.getContext());
    }

    @Override
    public void onBindViewHolder(Row row, int position) {
        Track track = (Track) fragment.visibleTracks.get(position);
        row.title.setText(track.title);
        row.artist.setText(track.artist);
        row.a.setOnClickListener(v -> {
            int at = row.b();
            if (at >= 0 && fragment.musicManager != null) {
                fragment.musicManager.setQueue(at, new ArrayList<Track>(fragment.visibleTracks));
            }
        });
    }

    public static class Row extends u4.b1_2 {
        public final TextView title;
        public final TextView artist;

        Row(Context context) {
            super(new LinearLayout(context));
            LinearLayout layout = (LinearLayout) a;
            layout.setOrientation(LinearLayout.VERTICAL);
            int pad = AndroidUtilities.dp(12);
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

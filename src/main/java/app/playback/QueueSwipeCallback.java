/*
 * Handles drag and swipe gestures on a MusicFragment track list. Dragging reorders visibleTracks
 * live in n and remembers the track that was first picked up. When the drag ends, a finds where
 * that track landed and commits one moveTrack call relative to a neighbour. Swiping passes the
 * row's track to enqueue on the player. r and s decide for each row whether each gesture is
 * offered, based on the fragment's tab, open playlist and search text, and m paints the band
 * revealed behind a leftward swipe.
 */
package app.playback;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.vrgclient.messenger.beta.R;

import java.util.ArrayList;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.ui.Components.BulletinFactory;

/** Свайп влево ставит трек играть следующим; перетаскивание меняет порядок треков. */
public final class QueueSwipeCallback extends u4.w_2 {

    public final MusicFragment queueState;
    public final Paint backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Id of the track being dragged; it is set on the first move of a drag and cleared when the
     * drag is committed.
     */
    public String movedItemId;

    public QueueSwipeCallback(MusicFragment queueState) {
        super(3, 4);
        this.queueState = queueState;
    }

    @Override
    public boolean n(RecyclerView recyclerView, u4.b1_2 source, u4.b1_2 target) {
        ArrayList<Track> items = queueState.visibleTracks;
        int fromPosition = source.b();
        int toPosition = target.b();
        // Rejects positions of rows no longer in the list, so the list and the adapter stay in
        // step.
        if (fromPosition < 0 || toPosition < 0 || fromPosition >= items.size() || toPosition >= items.size()) {
            return false;
        }
        // Only the first move records the id, so across the several steps of one drag it still
        // names the track that was picked up.
        if (movedItemId == null) movedItemId = items.get(fromPosition).trackId;
        // Removing and then adding at the target shifts the rows in between by one; for example,
        // moving 0 to 2 in [A, B, C] gives [B, C, A].
        items.add(toPosition, items.remove(fromPosition));
        queueState.adapter.j(fromPosition, toPosition);
        return true;
    }

    @Override
    public void q(u4.b1_2 holder) {
        ArrayList<Track> items = queueState.visibleTracks;
        int position = holder.b();
        if (position >= 0 && position < items.size()) {
            MusicPlayer musicManager = queueState.musicManager;
            // The track stays in visibleTracks; only the player's queue receives it.
            musicManager.playNext(items.get(position));
            BulletinFactory.a0(queueState).Q(R.raw.info,36, "Добавлено: играть следующим").j();
        }
        if (position >= 0) queueState.adapter.g(position);
    }

    @Override
    public void a(RecyclerView recyclerView, u4.b1_2 holder) {
        MusicPlayer musicManager = queueState.musicManager;
        ArrayList<Track> items = queueState.visibleTracks;
        // Base handling runs first, and then the drag is committed once.
        super.a(recyclerView, holder);
        String movedId = movedItemId;
        if (movedId == null) return;
        // The id is cleared before committing, so the next drag starts fresh even if the id is no
        // longer found in the list.
        movedItemId = null;
        int index = -1;
        for (int i = 0; i < items.size(); i++) {
            if (TextUtils.equals(items.get(i).trackId, movedId)) {
                index = i;
                break;
            }
        }
        // The new place is given by a neighbour: after the previous track when one exists,
        // otherwise before the track that now sits at index 1. In [B, C, A] after dragging A, A is
        // placed after C. A lone track, or an id no longer in the list, commits nothing.
        if (index > 0) {
            musicManager.moveTrack(queueState.openPlaylistId,movedId, items.get(index - 1).trackId, true);
        } else if (index == 0 && items.size() > 1) {
            musicManager.moveTrack(queueState.openPlaylistId,movedId, items.get(1).trackId, false);
        }
    }

    @Override
    public int r(u4.b1_2 holder) {
        // Offered only on tab 1 or inside an open playlist, and only while searchInput exists and
        // its trimmed text is empty.
        boolean canRemove = (queueState.tab == 1 || queueState.openPlaylistId != null)
                && queueState.searchInput != null && TextUtils.isEmpty(queueState.searchInput.getText().toString().trim());
        int position = holder.b();
        return canRemove && position >= 0 && position < queueState.visibleTracks.size() ? e : 0;
    }

    @Override
    public int s(u4.b1_2 holder) {
        // Disabled on tab 2 when no playlist is open; otherwise offered for any row still in the
        // list.
        return queueState.tab == 2 && queueState.openPlaylistId == null
                ? 0
                : (holder.b() >= 0 && holder.b() < queueState.visibleTracks.size() ? d : 0);
    }

    @Override
    public float g() {
        return 0.3f;
    }

    @Override
    public void m(Canvas canvas, RecyclerView recyclerView, u4.b1_2 holder,
                  float dX, float dY, int actionState, boolean isCurrentlyActive) {
        View itemView = holder.a;
        // Only a leftward swipe gets the blue band, which grows from the right edge with the swipe
        // distance; a rightward swipe draws nothing extra.
        if (dX < 0) {
            backgroundPaint.setColor(0xFF2F6FED);
            canvas.drawRect(itemView.getRight() + dX, itemView.getTop(), itemView.getRight(), itemView.getBottom(), backgroundPaint);
            textPaint.setColor(0xFFFFFFFF);
            textPaint.setTextSize(AndroidUtilities.L(14));
            textPaint.setTypeface(AndroidUtilities.o());
            textPaint.setTextAlign(Paint.Align.RIGHT);
            // Subtracting half of descent plus ascent centres the glyphs on the row: for a row
            // from 0 to 100 with ascent -20 and descent 5, the baseline is 57.5.
            float centerY = (itemView.getTop() + itemView.getBottom()) / 2f
                    - (textPaint.descent() + textPaint.ascent()) / 2f;
            canvas.save();
            // The clip keeps the label inside the revealed band, so it appears gradually as the
            // row moves.
            canvas.clipRect(itemView.getRight() + dX, itemView.getTop(), itemView.getRight(), itemView.getBottom());
            canvas.drawText("В очередь", itemView.getRight() - AndroidUtilities.L(16), centerY, textPaint);
            canvas.restore();
        }
        super.m(canvas, recyclerView, holder, dX, dY, actionState, isCurrentlyActive);
    }

}

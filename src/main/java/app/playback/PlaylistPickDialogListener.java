/*
 * Acts on the choice made in a playlist picker dialog. Index 0 saves the track to My Music, the
 * last index opens a second dialog to name a new playlist, and any index in between picks
 * playlists[which - 1]. Saving goes through TrackSaver.saveTrack with a follow-up task and a
 * confirmation text. The new-playlist path hands the text field to an i3 listener.
 */
package app.playback;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.FrameLayout;

import org.telegram.ui.Components.LayoutHelper;

import java.util.ArrayList;

import org.telegram.messenger.MessageObject;
import org.telegram.tgnet.TLRPC;
import org.telegram.ui.ActionBar.AlertDialog;
import org.telegram.ui.ActionBar.i3;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.ChatActivity;

/** Выбор плейлиста в диалоге: первый пункт - «Моя музыка», последний - создание нового, между ними - плейлисты. */
public final class PlaylistPickDialogListener implements DialogInterface.OnClickListener {

    /**
     * Must hold one entry before the playlists and one after them, so its length is
     * playlists.size() + 2.
     */
    public final CharSequence[] options;
    public final ArrayList<Playlist> playlists;
    public final ChatActivity fragment;
    public final MessageObject mediaInfo;
    public final TLRPC.Document document;
    public final Track track;
    public final MusicPlayer queueModel;

    public PlaylistPickDialogListener(ChatActivity fragment, MessageObject mediaInfo, TLRPC.Document document, Track track,
        MusicPlayer queueModel, CharSequence[] options, ArrayList<Playlist> playlists) {
        this.fragment = fragment;
        this.mediaInfo = mediaInfo;
        this.document = document;
        this.track = track;
        this.queueModel = queueModel;
        this.options = options;
        this.playlists = playlists;
    }

    @Override
    public void onClick(android.content.DialogInterface dialog, int which) {
        if (which == 0) {
            TrackSaver.saveTrack(fragment, mediaInfo, document, track, new TrackCacheTask(queueModel, track,0), "Добавлено в «Мою музыку»");
            return;
        }
        // This is checked after index 0, so with playlists [A, B] and four options, index 3 opens
        // the create dialog.
        if (which == options.length - 1) {
            Activity activity = fragment.getParentActivity();
            FrameLayout holder = new FrameLayout(activity);
            EditText nameField = new EditText(activity);
            nameField.setHint("Название плейлиста");
            nameField.setTextColor(Theme.x0(null, Theme.j5, false));
            nameField.setHintTextColor(Theme.x0(null, Theme.y6, false));
            // The frame gives the text field 24 dp side margins and 8 dp vertical margins inside
            // the dialog.
            holder.addView(nameField, LayoutHelper.d(-1, -2f, Gravity.TOP | Gravity.LEFT, 24f, 8f, 24f, 8f));
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.a.S = "Новый плейлист";
            builder.o(holder);
            // The field itself is passed on along with the fragment, media and track, so the name
            // can be read when Create is pressed rather than now.
            builder.k("Создать", new i3(nameField, fragment, mediaInfo, document, track,4));
            builder.h("Отмена", null);
            builder.p();
            return;
        }
        // Middle indices map back by one: index 2 picks playlists.get(1), which is B in the
        // example above.
        Playlist playlist = playlists.get(which - 1);
        // The playlist's name goes into the confirmation text.
        TrackSaver.saveTrack(fragment, mediaInfo, document, track, new TrackActionTask2(queueModel, playlist, track,0), "Добавлено в «" + playlist.name + "»");
    }
}

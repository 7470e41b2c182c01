/*
 * Handles a dialog button press by creating a music-player playlist named from the text field and
 * saving the chat message's audio track into it. The field, message, document and track are
 * captured when the dialog is built. The field's text is read only at click time, so whatever was
 * typed last names the playlist.
 */
package org.telegram.ui.ActionBar;

import android.widget.EditText;

import app.playback.MusicPlayer;
import app.playback.Playlist;
import app.playback.Track;
import app.playback.TrackActionTask2;
import app.playback.TrackSaver;

import org.telegram.messenger.MessageObject;
import org.telegram.tgnet.TLRPC;
import org.telegram.ui.ChatActivity;

/** "Create" of the new-playlist dialog from a chat (kind 4): makes the playlist, saves the audio into it. */
public final class i3 implements OnDialogButtonClickListener {
    public final EditText nameField;
    public final ChatActivity fragment;
    public final MessageObject message;
    public final TLRPC.Document document;
    public final Track track;
    public final int kind;

    public i3(EditText nameField, ChatActivity fragment, MessageObject message, TLRPC.Document document, Track track,
            int kind) {
        this.nameField = nameField;
        this.fragment = fragment;
        this.message = message;
        this.document = document;
        this.track = track;
        this.kind = kind;
    }

    @Override
    public void onDialogButtonClick(AlertDialog dialog, int which) {
        MusicPlayer player = MusicPlayer.getInstance();
        // The name is taken exactly as typed, without trimming, so an empty field passes an empty
        // name.
        Playlist playlist = player.createPlaylist(nameField.getText().toString());
        // The task carries the player, the new playlist and the track. The final string quotes the
        // playlist's name as it was created, so it matches the name passed in above.
        TrackSaver.saveTrack(fragment, message, document, track, new TrackActionTask2(player, playlist, track, 0),
                "Добавлено в «" + playlist.name + "»");
    }
}

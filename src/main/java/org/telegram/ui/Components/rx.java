/*
 * Handles the positive button of several input dialogs, with the constructor's kind choosing the
 * branch. Kinds 9 and 7 read a trimmed text field, and kind 10 takes a ready track list. Each
 * branch ends by refreshing the owning screen so its list shows the change. The fields first and
 * second have no fixed type: their meaning depends on which constructor built the object, and g
 * casts them back to match.
 */
package org.telegram.ui.Components;

import android.text.TextUtils;
import android.widget.EditText;

import java.util.ArrayList;

import app.playback.MusicFragment;
import app.playback.Playlist;
import app.playback.Track;
import app.settings.AutoReplyFragment;
import app.settings.AutoReplyMenuAction;
import app.settings.VrgSettings;
import app.vrgclient.messenger.beta.R;

import org.telegram.ui.ActionBar.OnDialogButtonClickListener;
import org.telegram.ui.ActionBar.AlertDialog;

/**
 * Positive button of three input dialogs: kind 9 creates a playlist named by the field (and adds
 * the track to it), kind 10 clears the offline cache of a track list, kind 7 saves an auto-reply
 * setting chosen by the menu action's kind (1 greeting, 2 greeting cooldown in minutes,
 * 3 commands, 4 command cooldown in seconds).
 */
public final class rx implements OnDialogButtonClickListener {
    public final int kind;
    public final Object fragment;
    /**
     * Holds the text field, the track list or the story list, depending on the constructor; second
     * holds the track (possibly null), the done text, the menu action or the media list.
     */
    public final Object first;
    public final Object second;

    public rx(MusicFragment fragment, EditText field, Track track, int kind) {
        this.kind = kind;
        this.fragment = fragment;
        this.first = field;
        this.second = track;
    }

    /**
     * Always kind 10, whichever screen builds it.
     */
    public rx(MusicFragment fragment, ArrayList list, String doneText) {
        this.kind = 10;
        this.fragment = fragment;
        this.first = list;
        this.second = doneText;
    }

    public rx(AutoReplyFragment fragment, AutoReplyMenuAction action, EditText field, int kind) {
        this.kind = kind;
        this.fragment = fragment;
        this.first = field;
        this.second = action;
    }

    /** Kind 3: deletes the bot previews (their media) from the list. */
    public rx(SharedMediaLayout layout, stories.StoryList list, ArrayList media, int kind) {
        this.kind = kind;
        this.fragment = layout;
        this.first = list;
        this.second = media;
    }

    @Override
    public void g(AlertDialog dialog, int which) {
        switch (kind) {
            case 9: {
                MusicFragment f = (MusicFragment) fragment;
                String name = ((EditText) first).getText().toString().trim();
                Playlist playlist = f.musicManager.createPlaylist(name);
                // A null track means the dialog was opened without one, so the playlist is only
                // created.
                if (second != null) {
                    f.musicManager.addToPlaylist(playlist.id, (Track) second);
                }
                f.refreshList();
                break;
            }
            case 10: {
                MusicFragment f = (MusicFragment) fragment;
                f.musicManager.deleteCached((ArrayList<Track>) first);
                // Shows the caller's done text as a bulletin once the delete call has returned.
                BulletinFactory.a0(f).Q(R.raw.info, 36, (String) second).j();
                f.refreshList();
                break;
            }
            case 7: {
                AutoReplyFragment f = (AutoReplyFragment) fragment;
                String text = ((EditText) first).getText().toString().trim();
                // All writes go through one editor, and apply updates the in-memory preferences at
                // once, so refreshList below already sees the new value.
                android.content.SharedPreferences.Editor editor = VrgSettings.getPrefs().edit();
                // An action kind outside 1 to 4 writes nothing, and the empty edit is still
                // applied.
                switch (((AutoReplyMenuAction) second).kind) {
                    case 1:
                        editor.putString("autoreply_text", text);
                        break;
                    case 2:
                        // Empty or non-numeric text gives 60, and values below 1 are raised: "0"
                        // stores 1 and "abc" stores 60.
                        editor.putInt("autoreply_cooldown", Math.max(1, parseInt(text, 60)));
                        break;
                    case 3:
                        editor.putString("autoreply_cmds", text);
                        break;
                    case 4:
                        // Here 0 is allowed and negatives are clamped: "-3" stores 0, and empty
                        // text stores 5.
                        editor.putInt("autoreply_cmd_cooldown", Math.max(0, parseInt(text, 5)));
                        break;
                }
                editor.apply();
                f.refreshList();
                break;
            }
        }
    }

    /**
     * Returns def for empty text or for text Integer.parseInt rejects, such as "1.5" or a number
     * beyond int range.
     */
    private static int parseInt(String s, int def) {
        if (TextUtils.isEmpty(s)) {
            return def;
        }
        try {
            return Integer.parseInt(s);
        } catch (NumberFormatException e) {
            return def;
        }
    }
}

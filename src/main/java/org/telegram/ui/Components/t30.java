/*
 * Handles a tap on an entry of a list dialog, either adding a track to a playlist or toggling an
 * account's password. Kind 1 reads account ids from second. Any other kind treats fragment as the
 * music screen and second as the playlist snapshot taken when the dialog was built. The password
 * branch may open a second prompt, whose callback runs later, after onClick has returned.
 */
package org.telegram.ui.Components;

import android.content.DialogInterface;

import java.util.ArrayList;

import app.playback.MusicFragment;
import app.playback.Playlist;
import app.playback.Track;
import app.settings.PasscodeUtils;
import app.settings.SettingsSectionFragment;
import app.settings.VrgSettings;
import app.vrgclient.messenger.beta.R;

/**
 * Item pick of two list dialogs. For the music screen: entry 0 asks for a new playlist, entry i
 * adds the track to playlist i-1 of the snapshot. Kind 1 (account passwords): the picked account
 * loses its password when it has one, otherwise a new password is asked for it.
 */
public final class t30 implements DialogInterface.OnClickListener {
    public final int kind;
    public final Object fragment;
    public final Object first;
    /**
     * Holds the playlists for the music dialog, or for kind 1 the account ids, aligned with the
     * labels.
     */
    public final ArrayList second;

    public t30(MusicFragment fragment, Track track, ArrayList playlists) {
        this.kind = 0;
        this.fragment = fragment;
        this.first = track;
        this.second = playlists;
    }

    public t30(int kind, SettingsSectionFragment fragment, ArrayList<String> labels, ArrayList<Long> ids) {
        this.kind = kind;
        this.fragment = fragment;
        this.first = labels;
        this.second = ids;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (kind == 1) {
            SettingsSectionFragment f = (SettingsSectionFragment) fragment;
            // Rejects positions outside the id list, including negative button codes, before
            // indexing.
            if (which < 0 || which >= second.size()) {
                return;
            }
            long accountId = (Long) second.get(which);
            // A locked account is unlocked on tap with no confirmation; only an unlocked one gets
            // the prompt.
            if (PasscodeUtils.hasAccountLock(accountId)) {
                PasscodeUtils.clearAccountLock(accountId);
                BulletinFactory.of(f).Q(R.raw.info, 36, "Пароль аккаунта снят").j();
                f.refreshKeepingScroll();
                return;
            }
            PasscodeUtils.showPasswordPrompt(f.getParentActivity(), "Пароль аккаунта",
                    "Введите пароль", null, text -> {
                        if (!text.isEmpty()) {
                            // Stores a SHA-256 hex of the text salted with the account id, so id
                            // 42 and "abc" hash "vrg:acc:42:abc"; an empty text stores nothing,
                            // but the list still refreshes.
                            VrgSettings.getPrefs().edit().putString(PasscodeUtils.lockPrefKey(accountId),
                                    PasscodeUtils.sha256Hex("vrg:acc:" + accountId + ":" + text)).apply();
                            BulletinFactory.of(f).Q(R.raw.info, 36, "Пароль аккаунта задан").j();
                        }
                        f.refreshKeepingScroll();
                    }, null);
            return;
        }
        MusicFragment f = (MusicFragment) fragment;
        Track track = (Track) first;
        if (which == 0) {
            f.showCreatePlaylistDialog(track);
        } else if (which - 1 < second.size()) {
            f.musicManager.addToPlaylist(((Playlist) second.get(which - 1)).id, track);
            f.refreshList();
        }
    }
}

/*
 * Turns a click into one of the music screen's actions and runs it against the host MusicFragment
 * and its MusicPlayer. The action is chosen by the integer fixed at construction, so the switch
 * acts as the routing table. Each button gets its own instance with a different code. Branches
 * that act on the playing track first check currentTrack and do nothing when it is null. Branches
 * that change a player mode save it with saveState before refreshing the player UI.
 */
package app.playback;

import android.content.Intent;
import android.view.View;

import app.vrgclient.messenger.beta.R;

import org.telegram.ui.Components.BulletinFactory;

public final class ActionClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick: codes 0 through 23 have their own case, and any other value
     * falls to the default.
     */
    public final int actionType;
    public final app.playback.MusicFragment host;

    public ActionClickListener(app.playback.MusicFragment host, int actionType) {
        this.actionType = actionType;
        this.host = host;
    }

    @Override
    public final void onClick(View view) {
        MusicFragment fragment = this.host;
        switch(this.actionType) {
            case 0:
                fragment.showImportDialog(null);
                break;
            case 1:
                fragment.performSearch();
                org.telegram.messenger.AndroidUtilities.v1(fragment.searchInput);
                break;
            case 2:
                fragment.setTab(0);
                String q = "";
                // A null search field or null text leaves the query empty, so switching to this
                // tab then never starts a search.
                if (fragment.searchInput != null && fragment.searchInput.getText() != null) {
                    q = fragment.searchInput.getText().toString().trim();
                }

                // Searches only when no tracks are held and the trimmed query has text, so
                // returning to the tab keeps existing results instead of re-running the query.
                if (fragment.allTracks.isEmpty() && !q.isEmpty()) {
                    fragment.performSearch();
                }
                break;
            case 3:
                fragment.setTab(1);
                break;
            case 4:
                fragment.setTab(2);
                break;
            case 5:
                // The player overlay opens only when a track is loaded; with no current track the
                // click is ignored.
                if (fragment.musicManager.currentTrack() != null) {
                    fragment.playerOpen = true;
                    fragment.playerOverlay.setVisibility(View.VISIBLE);
                    fragment.updatePlayerUi();
                }
                break;
            case 6:
                fragment.musicManager.togglePlayback();
                break;
            case 7:
                fragment.musicManager.next();
                break;
            case 8:
                fragment.playerOpen = false;
                fragment.playerOverlay.setVisibility(View.GONE);
                break;
            case 9:
                Track similarSource = fragment.musicManager.currentTrack();
                if (similarSource != null) {
                    fragment.playerOpen = false;
                    fragment.playerOverlay.setVisibility(View.GONE);
                    fragment.setTab(0);
                    fragment.setStatusText("Подбор похожих треков…");
                    // The overlay is hidden, tab 0 selected and a status shown before loading
                    // starts; the callback receives the fragment, the source track and mode 0.
                    fragment.mediaLoader.loadImage(similarSource.trackId, new app.playback.TrackLoadCallback(fragment, similarSource, 0));
                }
                break;
            case 10:
                MusicPlayer m = fragment.musicManager;
                Track curr = m.currentTrack();
                if (curr != null) {
                    m.downloadTrack(curr);
                    BulletinFactory.a0(fragment).Q(R.raw.info, 36, "Загрузка трека в оффлайн…").j();
                }
                break;
            case 11:
                Track t = fragment.musicManager.currentTrack();
                if (t != null) {
                    fragment.showChatPicker(t);
                }
                break;
            case 12:
                fragment.presentFragment(new QueueFragment());
                break;
            case 13:
                Track track = fragment.musicManager.currentTrack();
                if (track != null) {
                    fragment.showAddToPlaylistDialog(track);
                }
                break;
            case 14:
                MusicPlayer manager = fragment.musicManager;
                Track libraryTrack = manager.currentTrack();
                if (libraryTrack != null) {
                    manager.toggleLibrary(libraryTrack);
                    fragment.updatePlayerUi();
                }
                break;
            case 15:
                MusicPlayer p = fragment.musicManager;
                // Flip the flag first, rebuild the order from the new value, then save, so the
                // stored state matches the rebuilt order.
                p.shuffle = !p.shuffle;
                p.rebuildShuffle();
                p.saveState();
                fragment.updatePlayerUi();
                break;
            case 16:
                fragment.musicManager.previous();
                break;
            // Codes 17 and 18 repeat the calls of 6 and 7, while 16 is the only code that steps
            // back.
            case 17:
                fragment.musicManager.togglePlayback();
                break;
            case 18:
                fragment.musicManager.next();
                break;
            case 19:
                MusicPlayer mu = fragment.musicManager;
                // Cycles 1 → 2 → 3 → 1; any other stored value, such as 0, restarts the cycle at
                // 1.
                if (mu.repeatMode == 1) {
                    mu.repeatMode = 2;
                } else if (mu.repeatMode == 2) {
                    mu.repeatMode = 3;
                } else {
                    mu.repeatMode = 1;
                }

                mu.saveState();
                fragment.updatePlayerUi();
                break;
            case 20:
                // lyricsLoaded works as the lyrics toggle: true shows the scroll view and sets the
                // button to full alpha, false shows the panel and sets 0.7 alpha; lyrics are
                // fetched only when turning on.
                fragment.lyricsLoaded = !fragment.lyricsLoaded;
                fragment.largeCoverImage.setVisibility(fragment.lyricsLoaded ? View.GONE : View.VISIBLE);
                fragment.lyricsScroll.setVisibility(fragment.lyricsLoaded ? View.VISIBLE : View.GONE);
                fragment.lyricsButton.setAlpha(fragment.lyricsLoaded ? 1.0F : 0.7F);
                if (fragment.lyricsLoaded) {
                    fragment.loadLyrics();
                }
                break;
            case 21:
                fragment.showEqualizerDialog();
                break;
            case 22:
                try {
                    Intent intent = new Intent("android.intent.action.OPEN_DOCUMENT");
                    intent.addCategory("android.intent.category.OPENABLE");
                    intent.setType("*/*");
                    intent.putExtra("android.intent.extra.MIME_TYPES", new String[]{"text/plain", "text/csv", "audio/x-mpegurl", "*/*"});
                    // The picked file comes back through the fragment's onActivityResult with
                    // request code 9411; any failure to launch the picker is shown as an error
                    // toast instead of propagating.
                    fragment.startActivityForResult(intent, 9411);
                } catch (Throwable e) {
                    BulletinFactory.a0(fragment).Q(R.raw.error, 36, "Не удалось открыть выбор файла").j();
                }
                break;
            case 23:
                fragment.showCreatePlaylistDialog(null);
                break;
            // Reached by any code outside 0 to 23; openPlaylistId is cleared before refreshList,
            // so the refresh runs with no playlist open.
            default:
                fragment.openPlaylistId = null;
                fragment.refreshList();
        }

    }
}

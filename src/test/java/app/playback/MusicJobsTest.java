/*
 * Drives the music screen under Robolectric against a local music server that is started once for
 * the class. Each test opens the screen through a launch intent and works on the fragment's
 * `musicManager` player: search, lyrics, library and playlist edits, queue changes, playback
 * controls, state files in the music directory, sending a track to a chat, and imports. Background
 * work is waited for by polling conditions with `await`. Tasks posted to the main thread run only
 * when the shadow main looper is idled or advanced. Some tests clear `MusicPlayer.instance` first
 * so that the fragment gets a newly built player.
 */
package app.playback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testing.ServerReplies.await;

import android.content.Intent;
import android.os.Looper;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import musicserver.MusicServer;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.telegram.ui.LaunchActivity;

/** The music screen's jobs, opened the way the start opens it. */
@RunWith(RobolectricTestRunner.class)
public class MusicJobsTest {
    @BeforeClass
    public static void server() {
        // Every test fetches tracks, streams and lyrics from this server, so it has to be up
        // before the first `open` or `track` call.
        MusicServer.start();
    }

    static MusicFragment open() {
        // The fragment class name goes in the "screen" extra. The cast below relies on the
        // launched screen being the last fragment on the stack.
        Intent intent = new Intent().putExtra("screen", "app.playback.MusicFragment");
        testing.ServerReplies.launch(intent);
        return (MusicFragment) LaunchActivity.getLastFragment();
    }

    static Track track(String id) throws Exception {
        // Looks up the server's record for the id, serialises it to JSON and parses it with the
        // client's own parser, so tests hold tracks shaped exactly as a real search would return
        // them.
        return SoundCloudClient.parseTrack(new JSONObject(MusicServer.trackJson(MusicServer.find(id))));
    }

    static String read(String name) throws Exception {
        File f = new File(MusicPlayer.musicDir(), name);
        // A missing file reads as "", so a `contains` check on it is simply false until the save
        // has landed, instead of throwing.
        return f.exists() ? MusicPlayer.readText(f) : "";
    }

    @Test
    public void searchFillsTheListFromBothSources() throws Exception {
        MusicFragment f = open();
        f.setTab(0);
        f.searchInput.setText("neon");
        f.performSearch();
        // Waits for at least three tracks in the list. The three expected titles are then checked
        // as a set, so their order does not matter.
        await(() -> f.allTracks.size() >= 3);
        ArrayList<String> titles = new ArrayList<>();
        for (Object t : f.allTracks) titles.add(((Track) t).title);
        // The collected titles are the failure message, so a failed run shows what the search
        // actually returned.
        assertTrue(titles.toString(), titles.containsAll(Arrays.asList("Midnight Drive", "City Pulse", "Midnight Drive (Live)")));
    }

    @Test
    public void aSearchErrorIsNotReplacedByAnEmptyList() throws Exception {
        MusicFragment f = open();
        f.setTab(0);
        // The `finally` block puts the empty id back even when an assertion in between fails.
        f.mediaLoader.clientId = "00000000000000000000000000000000";
        try {
            f.searchInput.setText("qqqzzz");
            f.performSearch();
            // Only waits for the first error text to appear.
            await(() -> f.statusText.getText().toString().startsWith("Ошибка"));
            // The extra real second plus a looper drain give any later update a chance to
            // overwrite the error. The exact assertion below then proves the error text, with
            // status 401, was not replaced.
            Thread.sleep(1000);
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals("Ошибка поиска: 401", f.statusText.getText().toString());
        } finally {
            f.mediaLoader.clientId = "";
        }
    }

    @Test
    public void lyricsOfThePlayingTrackAreShownLineByLine() throws Exception {
        MusicFragment f = open();
        // `setQueue(0, ...)` makes track 102 current, and `loadLyrics` works on that track.
        f.musicManager.setQueue(0, new ArrayList<>(Arrays.asList(track("102"))));
        f.loadLyrics();
        await(() -> !f.lyricLines.isEmpty());
        // The entry at index 1 has to carry its timestamp in milliseconds, 2000 here.
        assertEquals(2000, ((LyricLine) f.lyricLines.get(1)).timeMs);
        // Each parsed line needs exactly one view in the container.
        assertEquals(f.lyricLines.size(), f.lyricsContainer.getChildCount());
        new app.settings.CallbackAdapter(f, 8).a(null);
        assertEquals(0, f.lyricViews.size());
    }

    @Test
    public void lyricsOfAnUntitledTrackDoNotStaySearching() throws Exception {
        MusicFragment f = open();
        Track t = track("101");
        // With a blank title, the first row must end up showing something other than the searching
        // text once the main looper is idle.
        t.title = "";
        f.musicManager.setQueue(0, new ArrayList<>(Arrays.asList(t)));
        f.loadLyrics();
        shadowOf(Looper.getMainLooper()).idle();
        String shown = ((android.widget.TextView) f.lyricsContainer.getChildAt(0)).getText().toString();
        assertFalse(shown, shown.startsWith("Поиск"));
    }

    @Test
    public void theOpenPlaylistIsOpenAgainAtTheNextStart() throws Exception {
        MusicFragment f = open();
        Playlist p = f.musicManager.createPlaylist("Keep");
        f.setTab(2);
        f.openPlaylistId = p.id;
        // `refreshList` with the playlist id set has to record it somewhere a newly opened
        // fragment reads, because the second `open()` must come back with the same id.
        f.refreshList();
        assertEquals(p.id, open().openPlaylistId);
    }

    @Test
    public void anotherTabsMessageIsGoneBackOnTheSearchResults() throws Exception {
        MusicFragment f = open();
        // One track in `allTracks` gives the search tab something to show when the test switches
        // back to it.
        f.allTracks.add(track("101"));
        f.setTab(1);
        f.searchInput.setText("qqqzzz");
        f.refreshList();
        // On tab 1 the unmatched query shows the nothing-found text. Switching to tab 0 must hide
        // that status view rather than leave the other tab's message over the results.
        assertEquals("Ничего не найдено", f.statusText.getText().toString());
        f.setTab(0);
        assertEquals(android.view.View.GONE, f.statusText.getVisibility());
    }

    @Test
    public void likeAddsToLibraryAndWritesLibraryJson() throws Exception {
        MusicFragment f = open();
        // Earlier saves still queued could finish later and overwrite library.json with an older
        // library, so they are allowed to finish first.
        drainSaves(f.musicManager);
        Track t = track("107");
        // Action code 2 toggles membership: the first run adds track 107, and the same run on the
        // same track removes it again.
        new TrackActionTask(f, t, 2).run();
        assertTrue(f.musicManager.isInLibrary("107"));
        // The library file is written on the player's save executor, so the file check has to
        // poll.
        await(() -> {
            try {
                return read("library.json").contains("Paper Moon");
            } catch (Exception e) {
                return false;
            }
        });
        assertTrue(read("library.json").contains("Paper Moon"));
        new TrackActionTask(f, t, 2).run();
        assertFalse(f.musicManager.isInLibrary("107"));
    }

    @Test
    public void playlistAddMoveAndRemove() throws Exception {
        MusicFragment f = open();
        MusicPlayer m = f.musicManager;
        Playlist p = m.createPlaylist("Mix");
        new TrackActionTask2(m, p, track("101"), 0).run();
        new TrackActionTask2(m, p, track("102"), 0).run();
        // New tracks go to the front: [102, 101]; moving 101 up gives [101, 102].
        new QueueActionTask(f, p.id, track("101"), 0).run();
        assertEquals("101", ((Track) p.tracks.get(0)).trackId);
        // Code 2 removes 101 from [101, 102], which leaves only 102.
        new QueueActionTask(f, p.id, track("101"), 2).run();
        assertEquals(1, p.tracks.size());
        assertEquals("102", ((Track) p.tracks.get(0)).trackId);
    }

    @Test
    public void queueDragMovesARowAndTheUpcomingOrder() throws Exception {
        MusicFragment f = open();
        MusicPlayer m = f.musicManager;
        // Track 101 at index 0 is current. The assertions show the queue rows list the upcoming
        // tracks 102 and 104.
        m.setQueue(0, new ArrayList<>(Arrays.asList(track("101"), track("102"), track("104"))));
        QueueFragment q = new QueueFragment();
        f.presentFragment(q);
        // Idling lets the fragment lay out its rows, so the row bounds read below are real.
        shadowOf(Looper.getMainLooper()).idle();
        android.view.View from = q.queueView.getChildAt(0), to = q.queueView.getChildAt(1);
        long down = android.os.SystemClock.uptimeMillis();
        float x = from.getWidth() / 2f, y0 = (from.getTop() + from.getBottom()) / 2f, y1 = (to.getTop() + to.getBottom()) / 2f;
        q.queueView.dispatchTouchEvent(android.view.MotionEvent.obtain(down, down, android.view.MotionEvent.ACTION_DOWN, x, y0, 0));
        // Holding past the long-press timeout, with 100 ms to spare, starts the drag before any
        // move arrives.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(android.view.ViewConfiguration.getLongPressTimeout() + 100));
        // Ten moves, 16 ms of looper time apart, walk the finger in equal steps from the first
        // row's centre to the second's. At i = 10 the y equals y1.
        for (int i = 1; i <= 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(16));
            q.queueView.dispatchTouchEvent(android.view.MotionEvent.obtain(down, android.os.SystemClock.uptimeMillis(),
                    android.view.MotionEvent.ACTION_MOVE, x, y0 + (y1 - y0) * i / 10, 0));
        }
        q.queueView.dispatchTouchEvent(android.view.MotionEvent.obtain(down, android.os.SystemClock.uptimeMillis(), android.view.MotionEvent.ACTION_UP, x, y1, 0));
        // Dropping 102 onto 104's row swaps them. Shuffle positions 1 and 2 must follow, while
        // position 0 keeps the current track.
        assertEquals("104", q.items.get(0).trackId);
        assertEquals("104", m.queue.get(m.shuffleOrder.get(1)).trackId);
        assertEquals("102", m.queue.get(m.shuffleOrder.get(2)).trackId);
    }

    @Test
    public void queueClearKeepsOnlyTheCurrentTrack() throws Exception {
        MusicFragment f = open();
        MusicPlayer m = f.musicManager;
        m.setQueue(0, new ArrayList<>(Arrays.asList(track("101"), track("102"), track("104"))));
        // Code 0 puts 106 right after the current track, at shuffle position 1.
        new TrackActionTask(f, track("106"), 0).run();
        assertEquals("106", m.queue.get(m.shuffleOrder.get(1)).trackId);
        // The dialog result must cut the queue down to the one current track, 101.
        new DialogResultListener(new QueueFragment(), 0).b(1);
        assertEquals(1, m.queue.size());
        assertEquals("101", m.currentTrack().trackId);
    }

    @Test
    public void nextPreviousAndStateSavedAndRestored() throws Exception {
        MusicFragment f = open();
        MusicPlayer m = f.musicManager;
        m.setQueue(0, new ArrayList<>(Arrays.asList(track("101"), track("102"))));
        // On the two-track queue, `next` moves from 101 to 102 and `previous` moves back.
        m.next();
        assertEquals("102", m.currentTrack().trackId);
        m.previous();
        assertEquals("101", m.currentTrack().trackId);
        new ActionClickListener(f, 19).onClick(null);
        // Whatever repeat mode the click leaves is recorded, so the restored player can be
        // compared with it.
        int repeat = m.repeatMode;
        drainSaves(m);
        java.util.concurrent.ThreadPoolExecutor saves = (java.util.concurrent.ThreadPoolExecutor) m.saveExecutor;
        // Deleting the file first means the wait below can only pass once this save has written a
        // new one.
        new File(MusicPlayer.musicDir(), "state.json").delete();
        m.saveState();
        // Both conditions are needed: all submitted save tasks must be done, and the state file
        // must exist again.
        await(() -> saves.getCompletedTaskCount() == saves.getTaskCount() && new File(MusicPlayer.musicDir(), "state.json").exists());
        // A new player reads the saved state, so it must bring back the repeat mode and both
        // queued tracks.
        MusicPlayer restored = new MusicPlayer();
        assertEquals(repeat, restored.repeatMode);
        assertEquals(2, restored.queue.size());
    }

    /** Earlier saves run on the player's two save threads in any order: lets them finish before the next one. */
    private static void drainSaves(MusicPlayer m) throws InterruptedException {
        java.util.concurrent.ThreadPoolExecutor saves = (java.util.concurrent.ThreadPoolExecutor) m.saveExecutor;
        // No running task and an empty work queue means every earlier save has ended.
        await(() -> saves.getActiveCount() == 0 && saves.getQueue().isEmpty());
    }

    private static boolean savedLibraryHas(String title) {
        // A read that throws counts as "not saved yet", so an `await` built on it keeps polling.
        try {
            return read("library.json").contains(title);
        } catch (Exception e) {
            return false;
        }
    }

    @Test
    public void anImportedBackupsLibraryIsReadAtTheNextStart() throws Exception {
        // Clearing the singleton makes `open()` build a new player for this test.
        MusicPlayer.instance = null;
        MusicFragment f = open();
        drainSaves(f.musicManager);
        f.musicManager.addToLibrary(track("107"));
        await(() -> savedLibraryHas("Paper Moon"));
        app.settings.SettingsSectionFragment settings = new app.settings.SettingsSectionFragment(5);
        f.presentFragment(settings);
        // Item 505 is clicked while the library still holds track 107.
        settings.onItemClick(org.telegram.ui.Components.x41.e(505, ""));
        // Removing the track, and waiting until the saved file no longer lists it, means only what
        // item 506 brings back can restore it.
        f.musicManager.toggleLibrary(track("107"));
        await(() -> !savedLibraryHas("Paper Moon"));
        settings.onItemClick(org.telegram.ui.Components.x41.e(506, ""));
        // A new player reads the library from disk, so the track is only found if the import
        // rewrote that file.
        assertTrue(new MusicPlayer().isInLibrary("107"));
    }

    @Test
    public void playStreamsThenNotificationButtonsControlIt() throws Exception {
        // A fresh player registers its notification receiver with this test's application.
        MusicPlayer.instance = null;
        MusicFragment f = open();
        MusicPlayer m = f.musicManager;
        // Robolectric's MediaPlayer plays any file as a 10 s clip.
        org.robolectric.shadows.ShadowMediaPlayer.setMediaInfoProvider(
                ds -> new org.robolectric.shadows.ShadowMediaPlayer.MediaInfo(10000, 0));
        m.setQueue(0, new ArrayList<>(Arrays.asList(track("104"), track("106"))));
        // Waits for state 3. Streaming and preparing happen off the test thread.
        await(() -> m.playbackState == 3);
        assertEquals(3, m.playbackState);
        android.content.Context c = org.robolectric.RuntimeEnvironment.getApplication();
        // Setting the package keeps the broadcast inside this app, where the player's receiver is
        // registered.
        c.sendBroadcast(new Intent("org.telegram.vrg.music.TOGGLE").setPackage(c.getPackageName()));
        await(() -> m.playbackState != 3);
        // The toggle has to leave state 3 and also set the player's `paused` flag.
        assertTrue(m.paused);
        c.sendBroadcast(new Intent("org.telegram.vrg.music.NEXT").setPackage(c.getPackageName()));
        // The next-track action must move to 106 and reach state 3 again.
        await(() -> "106".equals(m.currentTrack().trackId) && m.playbackState == 3);
        // it plays on, not ended at once with the queue moved on
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(3));
        assertEquals("106", m.currentTrack().trackId);
        assertEquals(3, m.playbackState);
    }

    @Test
    public void miniBarShowsTheTrackAndSkips() throws Exception {
        MusicFragment f = open();
        MusicPlayer m = f.musicManager;
        m.setQueue(0, new ArrayList<>(Arrays.asList(track("101"), track("102"))));
        // The bar is built directly with a null attribute set. `updateUi` fills it from the
        // player's current track.
        MiniPlayerView bar = new MiniPlayerView(f.getParentActivity(), null);
        bar.updateUi();
        assertEquals(android.view.View.VISIBLE, bar.getVisibility());
        assertEquals("Northern Lights", bar.titleView.getText().toString());
        // Control code 2 skips from 101 to 102.
        new ControlClickListener(bar, 2).onClick(bar);
        assertEquals("102", m.currentTrack().trackId);
    }

    /** The player screen with a 10 s track playing. */
    private MusicFragment openPlaying() throws Exception {
        MusicPlayer.instance = null;
        MusicFragment f = open();
        // Every data source reports a 10000 ms duration, so each track ends 10 s after it starts.
        org.robolectric.shadows.ShadowMediaPlayer.setMediaInfoProvider(
                ds -> new org.robolectric.shadows.ShadowMediaPlayer.MediaInfo(10000, 0));
        f.musicManager.setQueue(0, new ArrayList<>(Arrays.asList(track("104"))));
        // Callers get the screen only after state 3 is reached.
        await(() -> f.musicManager.playbackState == 3);
        return f;
    }

    @Test
    public void repeatOnePlaysTheTrackAgainAtItsEnd() throws Exception {
        MusicFragment f = openPlaying();
        MusicPlayer m = f.musicManager;
        // Queues 106 right after the current 104, so an ordinary track end would move on to 106.
        m.playNext(track("106"));
        new ActionClickListener(f, 19).onClick(null);
        // The test expects two clicks to reach the mode that replays the current track. After 11
        // s, past the 10 s clip, 104 must still be current.
        new ActionClickListener(f, 19).onClick(null);
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(11));
        await(() -> m.playbackState == 3);
        assertEquals("104", m.currentTrack().trackId);
    }

    @Test
    public void hlsTrackPlaysAndIsSentAsItsAudio() throws Exception {
        MusicPlayer.instance = null;
        MusicFragment f = open();
        MusicPlayer m = f.musicManager;
        // The server's audio bytes for track 103 are the expected result for both the player's
        // cache and the sent file.
        byte[] audio = MusicServer.wav(MusicServer.find("103"));
        m.setQueue(0, new ArrayList<>(Arrays.asList(track("103"))));
        // The player stores the fetched audio under the track id. The wait ends once that entry is
        // no longer null.
        await(() -> m.getCachedBytes("103") != null);
        org.junit.Assert.assertArrayEquals(audio, m.getCachedBytes("103"));
        // With an empty peer list, the task still writes the audio to vrg_send in the cache
        // directory, under a name built from the track's artist and title.
        new app.callbacks2.TaggedRunnable(f, track("103"), new ArrayList<>(), 3).run();
        File sent = new File(org.robolectric.RuntimeEnvironment.getApplication().getCacheDir(), "vrg_send/Aurora Fields – Summer Rain.mp3");
        org.junit.Assert.assertArrayEquals(audio, java.nio.file.Files.readAllBytes(sent.toPath()));
    }

    @Test
    public void aSendWithNoAudioToHaveSaysSo() throws Exception {
        MusicFragment f = open();
        Track gone = track("104");
        // Both the id and the stream URL are changed, so the server has no audio to return for
        // this track.
        gone.trackId = "999";
        gone.streamApiUrl = gone.streamApiUrl.replace("104", "999");
        new app.callbacks2.TaggedRunnable(f, gone, new ArrayList<>(Arrays.asList(1002L)), 3).run();
        shadowOf(Looper.getMainLooper()).idle();
        // The failure has to be reported through the visible bulletin, not ignored.
        assertEquals("Не удалось получить трек для отправки", org.telegram.ui.Components.Bulletin.visible.text.toString());
    }

    @Test
    public void radioPlaysASimilarTrackAtTheQueuesEnd() throws Exception {
        MusicPlayer m = openPlaying().musicManager;
        // The 11 s pass the end of the only queued track. The player must then append one more
        // track, 102, and play it.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(11));
        await(() -> m.queue.size() == 2 && m.playbackState == 3);
        assertEquals("102", m.currentTrack().trackId);
    }

    @Test
    public void similarTracksOfAYoutubeTrackSayNoneFound() throws Exception {
        MusicFragment f = open();
        Track t = track("102");
        // A track id with this prefix must make action 7 end with the not-found text rather than a
        // result list.
        t.trackId = "yt:aBcDeFgHiJ1";
        new TrackActionTask(f, t, 7).run();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Не найдено", f.statusText.getText().toString());
    }

    @Test
    public void seekWhilePausedStaysPausedAndTheNextTapResumes() throws Exception {
        MusicFragment f = openPlaying();
        MusicPlayer m = f.musicManager;
        m.togglePlayback();
        // The seek happens while paused. Once loading ends, the state must be 4, not back to
        // playing.
        m.seekTo(3000);
        await(() -> !m.loading);
        assertEquals(4, m.playbackState);
        m.togglePlayback();
        assertTrue(m.player.x());
    }

    @Test
    public void accessibilityMovesThePlayersSpeedAndSeekSliders() throws Exception {
        MusicFragment f = openPlaying();
        MusicPlayer m = f.musicManager;
        int forward = android.view.accessibility.AccessibilityNodeInfo.ACTION_SCROLL_FORWARD;
        f.speedSlider.performAccessibilityAction(forward, null);
        // One forward step must put 1.2 into the player's field, the media player and the slider
        // label alike.
        assertEquals(1.2f, m.playbackSpeed, 0.001f);
        assertEquals(1.2f, m.player.getPlaybackSpeed(), 0.001f);
        assertEquals("1.2x", f.speedSlider.label.getText().toString());
        f.seekSlider.performAccessibilityAction(forward, null);
        f.seekSlider.performAccessibilityAction(forward, null);
        // Two forward steps on the seek slider must bring `n()` to at least 2000. The slider's
        // description then reports 0:02 of the 10 s clip.
        await(() -> m.player.n() >= 2000);
        assertTrue(m.player.n() >= 2000);
        assertTrue(f.seekSlider.createAccessibilityNodeInfo().getContentDescription().toString().startsWith("Позиция 0:02 из 0:10"));
    }

    /** Sends an audio file from the music screen to Maria's chat, opens the chat and gives the file's row. */
    private static org.telegram.ui.Cells.MessageCell sentTrackRow(MusicFragment f) throws Exception {
        File file = new File(org.robolectric.RuntimeEnvironment.getApplication().getCacheDir(), "Neon Coast – City Pulse.mp3");
        // Three bytes are enough, because the test only checks the chat row, and later the title
        // taken from the file name.
        java.nio.file.Files.write(file.toPath(), new byte[]{1, 2, 3});
        MusicFragment.sendTrackFile(f, file, new ArrayList<>(Arrays.asList(1002L)));
        testing.ServerReplies.launch(new Intent().putExtra("screen", "ChatActivity").putExtra("user_id", 1002L));
        android.widget.LinearLayout list = ((org.telegram.ui.ChatActivity) LaunchActivity.getLastFragment()).messagesList;
        // Waits until the newest child of the message list is a message cell. Earlier children can
        // be other views.
        await(() -> list.getChildCount() > 0 && list.getChildAt(list.getChildCount() - 1) instanceof org.telegram.ui.Cells.MessageCell);
        return (org.telegram.ui.Cells.MessageCell) list.getChildAt(list.getChildCount() - 1);
    }

    private static boolean click(android.view.View v, String text) {
        // If the matching view's click is not handled, this returns false and the parent goes on
        // searching later siblings.
        if (v instanceof android.widget.TextView && ((android.widget.TextView) v).getText().toString().contains(text)) return v.performClick();
        // Depth-first search in child order. A view that is not a `ViewGroup` ends the loop at
        // once.
        for (int i = 0; v instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) v).getChildCount(); i++) {
            if (click(((android.view.ViewGroup) v).getChildAt(i), text)) return true;
        }
        return false;
    }

    @Test
    public void savingAChatsAudioPutsItInTheLibrary() throws Exception {
        MusicPlayer.instance = null;
        MusicFragment f = open();
        click(sentTrackRow(f), "City Pulse.mp3");
        // The first click opens a dialog on the file row. Each later click searches the newest
        // dialog's whole view tree.
        click(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Save to music");
        click(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Моя музыка");
        await(() -> f.musicManager.library.size() == 1);
        // The library title comes from the file name: "Neon Coast – City Pulse.mp3" gives "City
        // Pulse".
        assertEquals("City Pulse", f.musicManager.library.get(0).title);
    }

    @Test
    public void accessibilitySeekOnTheSentTracksChatRowSeeksThePlayer() throws Exception {
        MusicFragment f = openPlaying();
        MusicPlayer m = f.musicManager;
        org.telegram.ui.Cells.MessageCell cell = sentTrackRow(f);
        // Laying the cell out at 600×60 gives it a width, so the accessibility seek has something
        // to work with.
        cell.layout(0, 0, 600, 60);
        cell.performAccessibilityAction(android.view.accessibility.AccessibilityNodeInfo.ACTION_SCROLL_FORWARD, null);
        cell.performAccessibilityAction(android.view.accessibility.AccessibilityNodeInfo.ACTION_SCROLL_FORWARD, null);
        // Two forward steps leave a seek request of 0.1. Of the 10000 ms clip that is 1000 ms, the
        // position the player must reach.
        assertEquals(0.1f, cell.seekRequest, 0.001f);
        await(() -> m.player.n() >= 1000);
        assertTrue(m.player.n() >= 1000);
    }

    @Test
    public void equalizerSwitchAndBoostAreSaved() throws Exception {
        MusicFragment f = open();
        MusicPlayer m = f.musicManager;
        drainSaves(m);
        // The switch turned on sets `eqEnabled`, and a progress of 0.5 sets `boost`.
        new CacheToggleListener(f).onCheckedChanged(null, true);
        android.widget.TextView label = new android.widget.TextView(f.getParentActivity());
        new VolumeChangeListener(f, label).onProgress(0.5f);
        assertTrue(m.eqEnabled);
        assertEquals(0.5f, m.boost, 0.01f);
        // the last save holds both; waiting for it keeps the check off a save still being written
        await(() -> {
            try {
                return read("state.json").contains("\"eqEnabled\":true,\"boost\":0.5");
            } catch (Exception e) {
                return false;
            }
        });
        assertTrue(read("state.json").contains("\"eqEnabled\":true,\"boost\":0.5"));
    }

    @Test
    public void importWithNoMatchSaysNotFound() throws Exception {
        MusicFragment f = open();
        // `showImportDialog` creates the `importInput` and `importWarning` views used below.
        f.showImportDialog(null);
        f.importInput.setText("Nobody Here – Qqqzzz Xxyy");
        new ImportClickListener(f, f.importInput, f.importWarning, null, null, 12).onClick(null);
        // The search runs off the main thread, so the wait is for the final warning text.
        await(() -> f.importWarning.getText().toString().equals("Треки не найдены"));
        assertEquals("Треки не найдены", f.importWarning.getText().toString());
    }

    @Test
    public void messengerAudioPlayingPausesMusic() throws Exception {
        MusicFragment f = openPlaying();
        MusicPlayer m = f.musicManager;
        org.telegram.messenger.MediaController tg = org.telegram.messenger.MediaController.B();
        try {
            // With a non-null `v0` and `paused` set to true, the check in `StartupTask(0)` leaves
            // the music at state 3.
            tg.v0 = new Object();
            tg.paused = true;
            new StartupTask(0).run();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(3, m.playbackState);
            tg.paused = false;
            // With `paused` set to false, the same check must pause the music.
            new StartupTask(0).run();
            await(() -> m.playbackState != 3);
            assertTrue(m.paused);
        } finally {
            // Clearing `v0` in `finally` stops this setup from carrying into the controller's
            // later use.
            tg.v0 = null;
        }
    }

    private static String importStatus(MusicFragment f, String text) throws Exception {
        f.showImportDialog(null);
        f.importInput.setText(text);
        // Remembers the current warning so that only a changed, final text ends the wait. If a
        // result happens to equal the previous text, the wait has nothing to detect.
        String before = f.importWarning.getText().toString();
        new ImportClickListener(f, f.importInput, f.importWarning, null, null, 12).onClick(null);
        // The searching text is an intermediate state, so the wait skips over it as well.
        await(() -> !f.importWarning.getText().toString().equals(before) && !f.importWarning.getText().toString().equals("Поиск…"));
        return f.importWarning.getText().toString();
    }

    @Test
    public void importPlaylistLinkAddsItsTracks() throws Exception {
        MusicFragment f = open();
        MusicPlayer m = f.musicManager;
        // The library is cleared so that the membership checks can only pass through the import.
        m.library.clear();
        importStatus(f, "https://soundcloud.com/lia-stone/sets/all");
        await(() -> m.isInLibrary("107") && m.isInLibrary("108"));
        assertTrue(m.isInLibrary("107") && m.isInLibrary("108"));
        // A second link to the same account gives the empty-or-private message instead of tracks.
        assertEquals("Плейлист пуст или приватный", importStatus(f, "https://soundcloud.com/lia-stone/sets/hidden"));
    }

    @Test
    public void importStreamingLinkMatchesItsTitlesOnTheSite() throws Exception {
        MusicFragment f = open();
        MusicPlayer m = f.musicManager;
        m.library.clear();
        // The playlist's titles are matched on the music site, so tracks 102 and 104 must land in
        // the library.
        importStatus(f, "https://open.spotify.com/playlist/synthwave");
        await(() -> m.isInLibrary("102") && m.isInLibrary("104"));
        assertTrue(m.isInLibrary("102") && m.isInLibrary("104"));
        // An unknown playlist reports the HTTP status, and a link that is not a playlist is
        // rejected as invalid.
        assertEquals("Не удалось загрузить Spotify (HTTP 404)", importStatus(f, "https://open.spotify.com/playlist/nosuch"));
        assertEquals("Неверная ссылка Spotify", importStatus(f, "https://open.spotify.com/user/x"));
    }
}

/*
 * A music screen that searches tracks, shows the liked library and user playlists, and offers a
 * compact now-playing bar plus a full-screen player overlay, all backed by the MusicPlayer and
 * SoundCloudClient instances. createView builds every view, registers the fragment in
 * musicManager.listeners, picks the starting tab from VrgSettings preferences and syncs the player
 * views; onFragmentDestroy removes the listener again. Player callbacks such as onPlay,
 * onTracksChanged and onProgress route into updateNowPlaying, updatePlayerUi, refreshList and the
 * lyrics highlighter. refreshList rebuilds the tab's button area and refills visibleTracks and
 * playlistTracks from the tab, openPlaylistId and the filter text. Dialogs for import, playlists,
 * cache clearing and the equalizer each return early when no parent activity is attached.
 */
package app.playback;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.OvershootInterpolator;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Switch;
import android.widget.TextView;

import adapters.MusicAdapter;

import app.boost.ui.SwitchRunnable;
import app.boost.ui.TaggedDelegate;
import app.callbacks2.LoaderTask;
import app.settings.CallbackAdapter;
import app.settings.VrgSettings;
import app.ui.animation.AnimatorUpdateDispatcher;
import app.vrgclient.messenger.beta.R;

import org.telegram.ui.Components.LayoutHelper;

import app.input.StringUtils;

import icons.IconBitmaps;

import cyrimex.CornerOutlineProvider;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import listeners.ImportDismissListener;
import listeners.SearchActionListener;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.a_2;
import org.telegram.messenger.LayoutFactory;
import org.telegram.messenger.AccountController;
import org.telegram.ui.ActionBar.AlertDialog;
import org.telegram.ui.ActionBar.BaseFragment;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.Components.Bulletin;
import org.telegram.ui.Components.BulletinFactory;
import org.telegram.ui.Components.ik0;
import org.telegram.ui.Components.n1_2;
import org.telegram.ui.Components.rx;
import org.telegram.ui.Components.t30;
import org.telegram.ui.Components.voip.t0_2;
import org.telegram.ui.Components.wd0;
import org.telegram.ui.MenuItemListener;
import org.telegram.ui.da_2;
import org.telegram.ui.DialogsFragment;
import org.telegram.ui.h6_2;
import org.telegram.ui.qv0;

import app.audio.EqualizerPreset;

import watchers.SearchTextWatcher;

public final class MusicFragment extends BaseFragment implements TrackListener {
    /**
     * Both come from getInstance, so playlists, likes, playback state and the listener list are
     * read from these objects on every refresh instead of being copied into this fragment.
     */
    public final MusicPlayer musicManager = MusicPlayer.getInstance();
    public final SoundCloudClient mediaLoader = SoundCloudClient.getInstance();
    public final ExecutorService executor = Executors.newSingleThreadExecutor();
    // 0 = Поиск, 1 = Моя музыка, 2 = Плейлисты
    public int tab = 0;
    // id открытого плейлиста (null = список плейлистов)
    public String openPlaylistId = null;

    /**
     * Results of the last search. On tab 0 refreshList copies them unchanged into visibleTracks,
     * so the filter text is not applied to search results.
     */
    public final ArrayList allTracks = new ArrayList();
    /**
     * Cleared and refilled on every refreshList: all search results on tab 0, liked tracks
     * matching the filter on tab 1, and tracks of the open playlist matching the filter on tab 2.
     */
    public final ArrayList visibleTracks = new ArrayList();
    /**
     * Also cleared on every refreshList. It is filled only while tab 2 shows the list of
     * playlists, and then it holds Playlist objects rather than Track objects.
     */
    public final ArrayList playlistTracks = new ArrayList();

    public LinearLayout listContainer;
    public TextView searchTab, myMusicTab, playlistsTab;
    public EditText searchInput, importInput;
    public TextView importWarning;
    public ik0 recyclerView;
    public MusicAdapter adapter;
    public TextView statusText;
    public LinearLayout nowPlayingBar;
    public ImageView coverImage;
    public TextView titleText;
    public TextView artistText;
    public PlayPauseView playButton;
    public PlayPauseView nextButton;
    public FrameLayout playerOverlay;
    public LinearLayout playerPanel;
    public ImageView largeCoverImage;
    public TextView fullTitleText;
    public TextView fullArtistText;
    public TextView currentTimeText;
    public TextView totalTimeText;
    /**
     * Used as a progress bar. onProgress sets it to position divided by duration, a fraction
     * between 0 and 1.
     */
    public VolumeSlider seekBar;
    /** The seek bar's accessible wrapper and the playback speed slider (addAccessibleSliders). */
    public SeekSlider seekSlider;
    public org.telegram.ui.ActionBar.SpeedSliderView speedSlider;

    public PlayPauseView likeButton;
    public PlayPauseView shuffleButton;
    public PlayPauseView repeatButton;
    public PlayPauseView playPauseButton;
    public PlayPauseView addToPlaylistButton;
    public PlayPauseView prevButton, nextButtonLarge;

    public TextView lyricsButton, similarButton, downloadButton, sendButton, equalizerButton;
    public LinearLayout lyricsContainer;
    public ScrollView lyricsScroll;

    /**
     * Starting top color of the player panel gradient. applyCoverColor animates from the value
     * held here toward a darkened cover average.
     */
    public int topColor = 0xFF16161A;
    /**
     * Kept so that a new cover color transition can cancel one that is still running.
     */
    public ValueAnimator colorAnimator;
    /**
     * While true, a back press closes the overlay before the open playlist or the screen is
     * touched.
     */
    public boolean playerOpen = false;
    /**
     * While true, onProgress leaves the seek bar and time labels alone, so playback ticks do not
     * overwrite the position the user is dragging to.
     */
    public boolean seekDragging = false;

    /**
     * Gates lyrics work: updatePlayerUi calls loadLyrics only when this is set, and
     * updateLyricsHighlight does nothing while it is false.
     */
    public boolean lyricsLoaded = false;
    /**
     * Id of the track whose lyrics were last requested. loadLyrics skips a track whose id equals
     * it, and onTrackSelected resets it to an empty string to force a new request.
     */
    public String lastTrackId = "";
    public String lyricsText = "";
    /**
     * Set before onTracksChanged posts a delayed refresh. While it is true, further
     * onTracksChanged calls post nothing more, so a burst of changes queues one refresh.
     */
    public boolean reloadPosted = false;

    /**
     * Timed lines that updateLyricsHighlight scans in order. It stops at the first line later than
     * the playhead, so the list must be sorted by ascending timeMs.
     */
    public ArrayList lyricLines = new ArrayList();

    /**
     * One TextView per lyric line, index-aligned with lyricLines. showLyricsMessage empties it,
     * and that stops highlighting.
     */
    public final ArrayList lyricViews = new ArrayList();
    /**
     * Index of the highlighted line. -1 means no line has started yet or nothing has been
     * highlighted since the last reset.
     */
    public int currentLyricIndex = -1;

    /**
     * Passes null to the base constructor, so the fragment starts without an arguments bundle.
     */
    public MusicFragment() {
        super(null);
    }

    @Override
    public final void onBuffering() {
    }

    @Override
    public final void onLoadStart() {
        updateNowPlaying();
        updatePlayerUi();
    }

    /**
     * Sends one file to every chat in dialogIds. Each entry is cast to Long, so the list must hold
     * only Long values; an empty list sends nothing but still shows the confirmation.
     */
    public static void sendTrackFile(MusicFragment fragment, File file, ArrayList dialogIds) {
        Log.d("VRG_SEND", "prepareSending file=" + file.length());
        for (int i = 0, size = dialogIds.size(); i < size; i++) {
            long dialogId = (Long) dialogIds.get(i);
            // The absolute path is passed twice, with the MIME type fixed to audio/mpeg and the
            // current chat id.
            AccountController.T(a_2.a(fragment.currentAccount), file.getAbsolutePath(), file.getAbsolutePath(), null,
                    null, "audio/mpeg", dialogId, null, null, null, null, true, null, null);
        }
        // One confirmation after the whole loop, whatever the number of chats.
        BulletinFactory.a0(fragment).Q(R.raw.info, 36, "Трек отправлен").j();
    }

    /**
     * A null playlistId targets the liked library ("Моя музыка"). Otherwise the playlist's name is
     * used, falling back to a generic label if the id no longer resolves.
     */
    public final void showImportDialog(String playlistId) {
        if (getParentActivity() == null) return;
        Activity activity = getParentActivity();
        String title;
        if (playlistId != null) {
            Playlist pl = musicManager.findPlaylist(playlistId);
            title = pl != null ? pl.name : "Плейлист";
        } else title = "Моя музыка";
        LinearLayout layout = LayoutFactory.create(activity, LinearLayout.VERTICAL);
        layout.setPadding(AndroidUtilities.L(20), AndroidUtilities.L(8), AndroidUtilities.L(20), AndroidUtilities.L(4));
        LinearLayout row = new LinearLayout(activity);
        row.setOrientation(LinearLayout.HORIZONTAL);
        row.setGravity(16);
        // onActivityResultFragment writes the text of a picked file into importInput and
        // importWarning, so both are kept in fields instead of locals.
        TextView pick = createChip(activity, "Выбрать .txt файл…", false);
        pick.setOnClickListener(new ActionClickListener(this, 22));
        row.addView(pick, LayoutHelper.m(1.0F, 0, 38, 0, 8, 0));
        TextView instr = createChip(activity, "i", false);
        instr.setOnClickListener(new t0_2(activity, 13));
        row.addView(instr, LayoutHelper.o(38, 38));
        layout.addView(row, LayoutHelper.k(0.0F, 0.0F, 0.0F, 10.0F, -1, -2));
        // These fields are overwritten each time the dialog opens, so they always refer to the
        // latest import dialog's views.
        importInput = new EditText(activity);
        importInput.setHint("Список треков (по строкам) или ссылка");
        importInput.setMinLines(4);
        importInput.setMaxLines(8);
        importInput.setGravity(Gravity.TOP | Gravity.LEFT);
        importInput.setTextColor(Theme.x0(null, Theme.j5, false));
        importInput.setHintTextColor(Theme.x0(null, Theme.y6, false));
        layout.addView(importInput, LayoutHelper.k(0.0F, 0.0F, 0.0F, 8.0F, -1, -2));
        importWarning = new TextView(activity);
        importWarning.setText("Дубликаты в этом списке будут автоматически пропущены.");
        importWarning.setTextColor(Theme.x0(null, Theme.y6, false));
        importWarning.setTextSize(1, 12);
        layout.addView(importWarning, LayoutHelper.o(-1, -2));
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.a.S = "Импорт в «" + title + "»";
        builder.o(layout);
        builder.k("Импортировать", null);
        builder.h("Отмена", null);
        AlertDialog dialog = builder.a;
        // The dismiss listener is set on the underlying dialog before it is shown.
        dialog.setOnDismissListener(new ImportDismissListener(this, 11));
        // ImportShowListener receives the dialog, both input views and the target playlist id once
        // the dialog is shown; the Импортировать label itself is given no listener here.
        dialog.setOnShowListener(new DialogShowListener(this, dialog, importInput, importWarning, playlistId));
        dialog.show();
    }

    /**
     * Lists every playlist with its track count, after one extra "new playlist" entry at the top.
     */
    public final void showAddToPlaylistDialog(Track track) {
        if (getParentActivity() == null) return;
        // A snapshot copy, so the indexes shown in the dialog still match the list handed to the
        // click handler even if musicManager.playlists changes meanwhile.
        ArrayList playlists = new ArrayList(musicManager.playlists);
        // Entry 0 is the create action and entry i+1 stands for playlists.get(i). With two
        // playlists the dialog shows three entries.
        CharSequence[] items = new CharSequence[playlists.size() + 1];
        items[0] = "+ Новый плейлист…";
        for (int i = 0; i < playlists.size(); i++)
            items[i + 1] = ((Playlist) playlists.get(i)).name + " (" + ((Playlist) playlists.get(i)).tracks.size()  + ")";
        AlertDialog.Builder builder = new AlertDialog.Builder(getParentActivity());
        builder.a.S =  "Добавить в плейлист";
        // t30 gets the same snapshot and the track, so it can resolve a picked index back to a
        // Playlist.
        builder.f(items, new t30(this, track, playlists));
        builder.p();
    }

    /**
     * Asks for a name in a single EditText. The track is handed on with the field to the rx
     * handler, which runs when the Создать label is chosen.
     */
    public final void showCreatePlaylistDialog(Track track) {
        if (getParentActivity() == null) return;
        FrameLayout frame = new FrameLayout(getParentActivity());
        EditText edit = new EditText(getParentActivity());
        edit.setHint("Название плейлиста");
        edit.setTextColor(Theme.x0(null, Theme.j5, false));
        edit.setHintTextColor(Theme.x0(null, Theme.y6, false));
        frame.addView(edit, LayoutHelper.d(-1, -2.0F, Gravity.TOP | Gravity.LEFT, 24.0F, 8.0F, 24.0F, 8.0F));
        AlertDialog.Builder builder = new AlertDialog.Builder(getParentActivity());
        builder.a.S = "Новый плейлист";
        builder.o(frame);
        builder.k("Создать", new rx(this, edit, track, 9));
        builder.h("Отмена", null);
        builder.p();
    }

    /**
     * Builds a comparison key by lowercasing and keeping only letters and digits. For example
     * "AC/DC - T.N.T." becomes "acdctnt"; null gives an empty key.
     */
    public static String normalizeKey(String text) {
        if (text == null) return "";
        StringBuilder out = new StringBuilder();
        // Uses the default locale's lowercasing, so the key can differ between device locales for
        // some letters.
        String lower = text.toLowerCase();
        for (int i = 0; i < lower.length(); i++) {
            char c = lower.charAt(i);
            if (Character.isLetterOrDigit(c)) out.append(c);
        }
        return out.toString();
    }

    /**
     * Values under 1 MiB show whole kilobytes, truncated: 500000 bytes gives "488 КБ". Larger
     * values show one decimal of megabytes: 5500000 bytes gives "5.2 МБ".
     */
    public static String formatSize(long bytes) {
        if (bytes < 1024 * 1024) return (bytes / 1024) + " КБ";
        // Locale.US fixes the decimal separator as a dot whatever the device locale.
        return String.format(Locale.US, "%.1f МБ", bytes / (1024.0 * 1024.0));
    }

    /**
     * Replaces the lyrics area with a single centered message. Clearing lyricViews also makes
     * updateLyricsHighlight return early until real lines are shown.
     */
    public final void showLyricsMessage(String text) {
        if (lyricsContainer == null || getParentActivity() == null) return;
        lyricsContainer.removeAllViews();
        lyricViews.clear();
        TextView plaque = new TextView(getParentActivity());
        plaque.setText(text);
        plaque.setTextColor(0xAAFFFFFF);
        plaque.setTextSize(1, 16);
        plaque.setGravity(17);
        lyricsContainer.addView(plaque, LayoutHelper.o(-1, -2));
    }

    /**
     * Syncs the compact now-playing bar. With no current track the bar is hidden and nothing else
     * is touched.
     */
    public final void updateNowPlaying() {
        if (nowPlayingBar == null) return;
        MusicPlayer musicManager = this.musicManager;
        Track track = musicManager.currentTrack();
        if (track == null) {
            // 8 is View.GONE and 0 below is View.VISIBLE.
            nowPlayingBar.setVisibility(8);
            return;
        }
        nowPlayingBar.setVisibility(0);
        titleText.setText(track.title);
        artistText.setText((track.isYoutube() ? "YouTube · " : "SoundCloud · ") +  track.artist);

        int playerState = musicManager.playbackState;
        // State 3 is treated as playing and state 2 as buffering. Both show the pause icon, so the
        // button does not flip back to play during buffering.
        boolean playing = playerState == 3;
        boolean buffering = playerState == 2;

        playButton.setType((playing || buffering) ? IconType.PAUSE : IconType.PLAY);

        SoundCloudClient mediaLoader = this.mediaLoader;
        // A cached cover is shown at once. Otherwise a placeholder is set and an async load
        // starts.
        Bitmap cover = mediaLoader.getCachedBitmap(track.artworkUrl);
        if (cover != null) {
            coverImage.setImageBitmap(cover);
        } else {
            coverImage.setImageResource(R.drawable.msg_filled_data_music);
            // The callback is given the track the load was started for.
            mediaLoader.loadBitmap(track.artworkUrl, new TrackLoadCallback(this, track, 2));
        }
    }

    /**
     * Syncs the full-screen player. It returns until createView has built the player views, and
     * also when no track is current.
     */
    public final void updatePlayerUi() {
        if (fullTitleText == null) return;
        MusicPlayer musicManager = this.musicManager;
        Track track = musicManager.currentTrack();
        if (track == null) return;

        fullTitleText.setText(track.title);
        fullArtistText.setText((track.isYoutube() ? "YouTube · " : "SoundCloud · ") + track.artist);

        int playerState = musicManager.playbackState;
        boolean playing = playerState == 3;
        boolean buffering = playerState == 2;

        // While paused, the large cover shrinks to 90% with a slight overshoot; it grows back to
        // full size when playing or buffering.
        playPauseButton.setType((playing || buffering) ? IconType.PAUSE : IconType.PLAY);
        // обложка увеличивается, когда играет
        largeCoverImage.animate().scaleX(playing || buffering ? 1.0f : 0.9f)
                .scaleY(playing || buffering ? 1.0f : 0.9f)
                .setDuration(320).setInterpolator(new OvershootInterpolator(1.2f)).start();

        // The heart icon and its red tint both follow isLiked, which is queried once for each.
        likeButton.setType(musicManager.isInLibrary(track.trackId) ? IconType.HEART_FILLED : IconType.HEART);

        likeButton.setColor(musicManager.isInLibrary(track.trackId) ? 0xFFFF5C5C : Color.WHITE);

        // яркость кнопок в зависимости от выбранного режима
        shuffleButton.setAlpha(musicManager.shuffle ? 1.0f : 0.45f);
        // Mode 3 shows the repeat-one icon, and mode 1 is dimmed to 0.45 alpha. For example mode 1
        // gives a faded repeat icon, while mode 3 gives a fully opaque repeat-one icon.
        int repeatMode = musicManager.repeatMode;
        repeatButton.setType(repeatMode == 3 ? IconType.REPEAT_ONE : IconType.REPEAT);
        repeatButton.setAlpha(repeatMode != 1 ? 1.0f : 0.45f);

        // A boost of 0.01 or below counts as off, so float noise near zero does not light up the
        // EQ chip.
        equalizerButton.setAlpha(musicManager.eqEnabled || musicManager.boost > 0.01f ? 1.0f : 0.7f);
        boolean cached = MusicPlayer.isCached(track.trackId);

        downloadButton.setText(cached ? "Офлайн" : "Скачать");
        int iconSize = AndroidUtilities.L(22);
        // A fresh icon bitmap is built on every call, matching the cached state just read.
        Drawable icon = new BitmapDrawable(downloadButton.getResources(), IconBitmaps.create(cached ? IconType.CHECK : IconType.DOWNLOAD, iconSize));
        icon.setBounds(0, 0, iconSize, iconSize);
        downloadButton.setCompoundDrawables(null, icon, null, null);
        SoundCloudClient mediaLoader = this.mediaLoader;
        // Unlike the mini bar, no async load is started here. The player background color changes
        // only when the cover is already cached.
        Bitmap cover = mediaLoader.getCachedBitmap(track.artworkUrl);
        if (cover != null) {
            largeCoverImage.setImageBitmap(cover);
            applyCoverColor(cover);
        } else {
            largeCoverImage.setImageResource(R.drawable.msg_filled_data_music);
        }
        // loadLyrics skips a track whose lyrics were already requested, so calling it on every UI
        // refresh does not repeat the request.
        if (lyricsLoaded) loadLyrics();
    }

    //TrackListener
    @Override
    public final void onProgress(long position, long duration) {
        // duration > 0 avoids a division by zero for unknown lengths. At 30000 of 120000 ms the
        // bar is set to 0.25.
        if (!seekDragging && seekBar != null && duration > 0) {
            seekBar.setProgress((float) position / (float) duration);
            currentTimeText.setText(PlayerUtils.formatTime(position));
            totalTimeText.setText(PlayerUtils.formatTime(duration));
        }
        // Highlighting runs even while the user drags the seek bar, following the real playhead.
        updateLyricsHighlight(position);
    }

    public final void updateLyricsHighlight(long now) {
        if (!lyricsLoaded || lyricLines.isEmpty() || lyricViews.isEmpty()) return;

        int newIndex = -1;
        for (int i = 0; i < lyricLines.size(); i++) {
            LyricLine line = (LyricLine) lyricLines.get(i);
            if (line.timeMs <= now + 250) newIndex = i;
            else break;
        }
        // Restyling and scrolling happen only when the active line changes, not on every progress
        // tick.
        if (newIndex == currentLyricIndex) return;
        currentLyricIndex = newIndex;
        for (int i = 0; i < lyricViews.size(); i++) {
            TextView view = (TextView) lyricViews.get(i);
            // The active line is white and scaled to 1.06; all other lines are dimmed and set back
            // to normal size.
            view.setTextColor(i == newIndex ? 0xFFFFFFFF : 0x59FFFFFF);
            view.animate().scaleX(i == newIndex ? 1.06f : 1.0f).scaleY(i == newIndex ? 1.06f : 1.0f).setDuration(250).start();
        }
        // The bounds check covers an index of -1 before the first line, as well as a lyricViews
        // list shorter than lyricLines.
        if (newIndex >= 0 && newIndex < lyricViews.size()) {
            View activeView = (View) lyricViews.get(newIndex);
            // Scrolls so the active line sits about a third of the way down the viewport, clamped
            // at 0 near the top of the text.
            int target = Math.max(0, activeView.getTop() - lyricsScroll.getHeight() / 3);
            lyricsScroll.smoothScrollTo(0, target);
        }
    }

    /**
     * Requests lyrics for the current track once per track id. The old text and lines are cleared,
     * and a searching message is shown before any async work starts.
     */
    public final void loadLyrics() {
        Track track = musicManager.currentTrack();
        // Setting lastTrackId before the request means repeated calls for the same track return
        // here even while the first request is still running.
        if (track == null || TextUtils.equals(lastTrackId, track.trackId)) return;
        lastTrackId = track.trackId;
        lyricsText = "";
        lyricLines.clear();
        showLyricsMessage("Поиск текста песни…");
        CallbackAdapter callback = new CallbackAdapter(this, 8);
        SoundCloudClient mediaLoader = this.mediaLoader;
        // Work is queued on mediaLoader's downloadExecutor only when the track reports
        // canSearchLyrics. CallbackAdapter receives the outcome.
        if (track.canSearchLyrics()) {
            mediaLoader.downloadExecutor.execute(new LoaderTask(mediaLoader, track, callback, 7));
        } else {
            showLyricsMessage("Текст песни недоступен");
        }
    }

    @Override
    public final void onTracksChanged() {
        // The track list changed, so the player views and adapter are refreshed at once.
        updatePlayerUi();
        if (adapter != null) adapter.f();
        // On tabs other than search, the list rebuild is delayed 700 ms and posted only once until
        // reloadPosted is cleared, which merges bursts of changes.
        if (tab != 0 && !reloadPosted) {
            reloadPosted = true;
            AndroidUtilities.h3(new PlayerActionTask(this, 2), 700L);
        }
    }

    @Override
    public final void onError(String error) {
        boolean debug = MusicDebug.enabled;
        // Errors containing the login-required phrase get a longer message with an action that
        // opens settings. All others, including a null error, use the generic branch.
        if (error != null && error.contains("требует вход в аккаунт")) {
            Bulletin toast =
                BulletinFactory.a0(this).L(R.raw.error, "YouTube просит войти", error, "Открыть настройки",
                            new PlayerActionTask(this, 0));
            // The login branch sets toast.j to 12000, against 8000 for the generic branch.
            toast.j = 12000;
            toast.j();
        } else {
            Bulletin toast = BulletinFactory.a0(this).G(R.raw.error, 6, error);
            toast.j = 8000;
            toast.j();
        }
    }

    @Override
    public final void onStop() {
        // Only the playlists tab is rebuilt on this callback.
        if (tab == 2) refreshList();
    }

    @Override
    public final void onIdle() {
        // A short notice that a YouTube track may take up to 30 seconds to prepare; toast.j is set
        // to 4000.
        Bulletin toast =
                BulletinFactory.a0(this).Q(R.raw.info, 36,
                                "YouTube: готовлю трек, это может занять до 30 секунд");
        toast.j = 4000;
        toast.j();
    }

    @Override
    public final void onTrackSelected(Track track) {
        // Clearing lastTrackId makes the next loadLyrics call fetch again for the newly selected
        // track.
        lastTrackId = "";
        if (track.isYoutube()) {
            SharedPreferences prefs = VrgSettings.getPrefs();
            // The one-time YouTube notice is shown only when an activity is attached. Without one
            // the flag stays unset and the notice waits for a later selection.
            if (!prefs.getBoolean("yt_experimental_seen", false) && getParentActivity() != null) {
                // The flag is saved before the dialog is built, so the notice shows at most once
                // even if it is dismissed at once.
                prefs.edit().putBoolean("yt_experimental_seen", true).apply();
                AlertDialog.Builder b = new AlertDialog.Builder(getParentActivity());
                b.a.S = "YouTube: экспериментальная функция";
                b.a.U =
                        "Воспроизведение с YouTube в VRG экспериментальное. Треки могут загружаться долго (до 30–50 секунд) " +
                                "или не играть совсем. SoundCloud работает стабильно. Источник можно выбрать в настройках VRG → Плеер.";
                b.k("Понятно", null);
                b.p();
            }
        }
        updateNowPlaying();
        updatePlayerUi();
        if (adapter != null) adapter.f();
    }

    @Override
    public final void onPlay() {
        // The player always refreshes. The library tab is fully rebuilt, and other tabs only call
        // adapter.f().
        updatePlayerUi();
        if (tab == 1) refreshList();
        else if (adapter != null) adapter.f();
    }

    @Override
    public final void onPause() {
        updatePlayerUi();
    }

    @Override
    public final void onFragmentDestroy() {
        super.onFragmentDestroy();
        // Removes the registration made in createView, so the player stops calling into a
        // destroyed fragment.
        musicManager.listeners.remove(this);
    }

    @Override
    public final boolean onBackPressed(boolean closing) {
        // Layers unwind in order: first the player overlay, then an open playlist. State changes
        // only when closing is true; otherwise false is returned with nothing changed.
        if (playerOpen) {
            if (closing) {
                playerOpen = false;
                playerOverlay.setVisibility(8);
            }
            return false;
        }
        // Leaving a playlist returns to the list of playlists on the same tab.
        if (openPlaylistId != null) {
            if (closing) {
                openPlaylistId = null;
                refreshList();
            }
            return false;
        }
        // Only when neither layer is open does the base behavior handle the press.
        return super.onBackPressed(closing);
    }

    @Override
    public final View createView(Context context) {
        actionBar.setBackButtonImage(R.drawable.ic_ab_back);
        actionBar.setAllowOverlayTitle(true);
        actionBar.setTitle("VRG Music");
        // Adds a single settings item with id 1. Item clicks go to bx0.
        actionBar.s().a(1, R.drawable.msg_settings_old);
        actionBar.setActionBarMenuOnItemClick(new MenuItemListener(this, 29));

        FrameLayout root = new FrameLayout(context);
        root.setBackgroundColor(Theme.x0(null, Theme.d6, false));

        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        root.addView(content, LayoutHelper.c(-1.0F, -1));

        LinearLayout searchPanel = new LinearLayout(context);
        searchPanel.setOrientation(LinearLayout.HORIZONTAL);
        searchPanel.setGravity(16);
        searchPanel.setPadding(AndroidUtilities.L(12), AndroidUtilities.L(8), AndroidUtilities.L(12), AndroidUtilities.L(6));
        // Shared by both modes: on tab 0 it holds the search query, and on the other tabs it
        // filters the shown list (setTab switches the hint).
        searchInput = new EditText(context);
        searchInput.setHint("Поиск треков…");
        searchInput.setSingleLine(true);
        searchInput.setImeOptions(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
        searchInput.setTextColor(Theme.x0(null, Theme.G6, false));
        searchInput.setHintTextColor(Theme.x0(null, Theme.y6, false));
        searchInput.setTextSize(1, 15);
        searchInput.setPadding(AndroidUtilities.L(14), AndroidUtilities.L(10), AndroidUtilities.L(14), AndroidUtilities.L(10));
        GradientDrawable searchBackground = new GradientDrawable();
        searchBackground.setCornerRadius(AndroidUtilities.L(12));
        searchBackground.setColor(Theme.x0(null, Theme.a7, false));
        searchInput.setBackground(searchBackground);
        // Both an editor-action listener and a text watcher are attached. performSearch ignores an
        // empty query on tab 0, and on other tabs it only re-filters.
        searchInput.setOnEditorActionListener(new SearchActionListener(this, 4));
        searchInput.addTextChangedListener(new SearchTextWatcher(this, 28));
        searchPanel.addView(searchInput, LayoutHelper.m(1.0F, 0, -2, 0, 8, 0));
        TextView go = createChip(context, "Найти", true);
        go.setOnClickListener(new ActionClickListener(this, 1));
        searchPanel.addView(go, LayoutHelper.o(-2, 40));
        content.addView(searchPanel, LayoutHelper.o(-1, -2));

        LinearLayout tabPanel = new LinearLayout(context);
        tabPanel.setOrientation(LinearLayout.HORIZONTAL);
        tabPanel.setPadding(AndroidUtilities.L(12), AndroidUtilities.L(2), AndroidUtilities.L(12), AndroidUtilities.L(6));
        searchTab = createLabel(context, "Поиск");
        myMusicTab = createLabel(context, "Моя музыка");
        playlistsTab = createLabel(context, "Плейлисты");
        searchTab.setOnClickListener(new ActionClickListener(this, 2));
        myMusicTab.setOnClickListener(new ActionClickListener(this, 3));
        playlistsTab.setOnClickListener(new ActionClickListener(this, 4));
        tabPanel.addView(searchTab, LayoutHelper.m(1.0F, 0, 36, 0, 6, 0));
        tabPanel.addView(myMusicTab, LayoutHelper.m(1.0F, 0, 36, 0, 6, 0));
        tabPanel.addView(playlistsTab, LayoutHelper.l(1.0F, 0, 36));
        content.addView(tabPanel, LayoutHelper.o(-1, -2));

        //контейнер кнопок вкладки
        listContainer = new LinearLayout(context);
        // Holds the tab-specific summary and buttons that refreshList removes and rebuilds on
        // every call.
        listContainer.setOrientation(LinearLayout.VERTICAL);
        listContainer.setPadding(AndroidUtilities.L(12), AndroidUtilities.L(2), AndroidUtilities.L(12), AndroidUtilities.L(6));
        content.addView(listContainer, LayoutHelper.o(-1, -2));


        statusText = new TextView(context);
        statusText.setTextSize(1, 13);
        statusText.setTextColor(Theme.x0(null, Theme.y6, false));
        statusText.setPadding(AndroidUtilities.L(16), AndroidUtilities.L(4), AndroidUtilities.L(16), AndroidUtilities.L(4));
        statusText.setVisibility(View.GONE);
        content.addView(statusText, LayoutHelper.o(-1, -2));

        // The adapter is created with this fragment and reads its state. refreshList calls
        // adapter.f() after each rebuild.
        recyclerView = new ik0(context, null);
        recyclerView.setLayoutManager(new u4.a0_2());
        adapter = new MusicAdapter(this, 11);
        recyclerView.setAdapter(adapter);
        content.addView(recyclerView, LayoutHelper.l(1.0F, -1, 0));
        // A swipe callback built around this fragment is attached to the list.
        new u4.x_2(new QueueSwipeCallback(this)).h(this.recyclerView);
        nowPlayingBar = new LinearLayout(context);
        nowPlayingBar.setOrientation(LinearLayout.HORIZONTAL);
        nowPlayingBar.setGravity(16);
        nowPlayingBar.setPadding(AndroidUtilities.L(10), AndroidUtilities.L(6), AndroidUtilities.L(8), AndroidUtilities.L(6));
        GradientDrawable bar = new GradientDrawable();
        bar.setCornerRadius(AndroidUtilities.L(18));
        bar.setColor(Theme.x0(null, Theme.a7, false));
        bar.setStroke(AndroidUtilities.L(1), Theme.x0(null, Theme.d7, false));
        nowPlayingBar.setBackground(bar);
        nowPlayingBar.setElevation(AndroidUtilities.L(4));
        nowPlayingBar.setOnClickListener(new ActionClickListener(this, 5));
        coverImage = new ImageView(context);
        coverImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        coverImage.setBackgroundColor(0xFF222222);
        // Clipping to a rounded outline provider lets the cover image show rounded corners instead
        // of square ones.
        coverImage.setClipToOutline(true);
        coverImage.setOutlineProvider(new CornerOutlineProvider(20));
        nowPlayingBar.addView(coverImage, LayoutHelper.k(0.0F, 0.0F, 10.0F, 0.0F, 46, 46));
        LinearLayout textColumn = new LinearLayout(context);
        textColumn.setOrientation(LinearLayout.VERTICAL);
        titleText = new TextView(context);
        titleText.setSingleLine(true);
        //бегущая строка
        titleText.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        // A repeat limit of -1 scrolls the marquee without end, and setSelected(true) is needed
        // because a marquee only moves while its view is selected.
        titleText.setMarqueeRepeatLimit(-1);
        titleText.setSelected(true);
        titleText.setTypeface(AndroidUtilities.o());
        titleText.setTextSize(1, 14);
        titleText.setTextColor(Theme.x0(null, Theme.G6, false));
        textColumn.addView(titleText);
        artistText = new TextView(context);
        artistText.setSingleLine(true);
        artistText.setEllipsize(TextUtils.TruncateAt.END);
        artistText.setTextSize(1, 12);
        artistText.setTextColor(Theme.x0(null, Theme.y6, false));
        textColumn.addView(artistText);
        nowPlayingBar.addView(textColumn, LayoutHelper.m(1.0F, 0, -2, 0, 8, 0));

        playButton = new PlayPauseView(context);
        playButton.update(IconType.PLAY, Theme.x0(null, Theme.G6, false), 26);
        playButton.setOnClickListener(new ActionClickListener(this, 6));
        nowPlayingBar.addView(playButton, LayoutHelper.o(44, 44));

        nextButton = new PlayPauseView(context);
        nextButton.update(IconType.NEXT, Theme.x0(null, Theme.G6, false), 24);
        nextButton.setOnClickListener(new ActionClickListener(this, 7));
        nowPlayingBar.addView(nextButton, LayoutHelper.o(44, 44));
        // Starts hidden. updateNowPlaying shows it once a current track exists.
        nowPlayingBar.setVisibility(View.GONE);
        content.addView(nowPlayingBar, LayoutHelper.k(12.0F, 4.0F, 12.0F, 12.0F, -1, 62));

        //экран плеера поверх списка
        playerOverlay = new FrameLayout(context);
        // A clickable, focusable overlay takes every touch itself, so taps on it never reach the
        // list underneath.
        playerOverlay.setClickable(true);
        playerOverlay.setFocusable(true);

        playerPanel = new LinearLayout(context);
        playerPanel.setOrientation(LinearLayout.VERTICAL);
        // The gradient is built from topColor as it stands when the view is created. Later cover
        // colors are applied by the color animator.
        playerPanel.setBackground(new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{topColor, 0xFF050506}));
        playerPanel.setPadding(AndroidUtilities.L(24), AndroidUtilities.L(12), AndroidUtilities.L(24), AndroidUtilities.L(22));
        playerOverlay.addView(playerPanel, LayoutHelper.c(-1.0F, -1));

        LinearLayout topBar = new LinearLayout(context);
        topBar.setOrientation(LinearLayout.HORIZONTAL);
        topBar.setGravity(16);

        PlayPauseView down = new PlayPauseView(context);
        down.update(IconType.CHEVRON_DOWN, 0xFFFFFFFF, 28);
        down.setOnClickListener(new ActionClickListener(this, 8));


        topBar.addView(down, LayoutHelper.o(44, 44));
        TextView head = new TextView(context);
        head.setText("VRG MUSIC");
        head.setTextColor(0xB3FFFFFF);
        head.setTextSize(1, 12);
        head.setTypeface(AndroidUtilities.o());
        head.setLetterSpacing(0.18f);
        head.setGravity(17);
        topBar.addView(head, LayoutHelper.l(1.0F, 0, -2));

        addToPlaylistButton = new PlayPauseView(context);
        addToPlaylistButton.update(IconType.PLAYLIST_ADD, 0xFFFFFFFF, 26);
        addToPlaylistButton.setOnClickListener(new ActionClickListener(this, 13));
        topBar.addView(addToPlaylistButton, LayoutHelper.o(44, 44));
        playerPanel.addView(topBar, LayoutHelper.k(0.0F, 0.0F, 0.0F, 8.0F, -1, -2));

        FrameLayout coverArea = new FrameLayout(context);
        largeCoverImage = new ImageView(context);
        largeCoverImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        largeCoverImage.setBackgroundColor(0xFF1C1C20);
        largeCoverImage.setClipToOutline(true);
        largeCoverImage.setOutlineProvider(new CornerOutlineProvider(21));
        largeCoverImage.setElevation(AndroidUtilities.L(24));
        // The square cover size is the smaller of AndroidUtilities.q.x minus L(64) and L(340).
        int coverSize = Math.min(AndroidUtilities.q.x - AndroidUtilities.L(64), AndroidUtilities.L(340));
        FrameLayout.LayoutParams coverParams = new FrameLayout.LayoutParams(coverSize, coverSize, Gravity.CENTER);
        coverArea.addView(largeCoverImage, coverParams);
        lyricsScroll = new ScrollView(context);
        // Lyrics start hidden in the same frame as the large cover, so they take the cover's place
        // when shown.
        lyricsScroll.setVisibility(View.GONE);
        lyricsScroll.setVerticalScrollBarEnabled(false);
        lyricsContainer = new LinearLayout(context);
        lyricsContainer.setOrientation(LinearLayout.VERTICAL);
        // The large top and bottom padding leaves scroll room, so the first and last lines can
        // still reach the one-third target that updateLyricsHighlight scrolls to.
        lyricsContainer.setPadding(AndroidUtilities.L(4), AndroidUtilities.L(60), AndroidUtilities.L(4), AndroidUtilities.L(120));
        lyricsScroll.addView(lyricsContainer, LayoutHelper.c(-2.0F, -1));
        coverArea.addView(lyricsScroll, LayoutHelper.c(-1.0F, -1));
        playerPanel.addView(coverArea, LayoutHelper.m(1.0F, -1, 0, 0, 0, 20));

        LinearLayout titleRow = new LinearLayout(context);
        titleRow.setOrientation(LinearLayout.HORIZONTAL);
        titleRow.setGravity(16);
        LinearLayout titles = new LinearLayout(context);
        titles.setOrientation(LinearLayout.VERTICAL);
        fullTitleText = new TextView(context);
        fullTitleText.setSingleLine(true);
        fullTitleText.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        fullTitleText.setMarqueeRepeatLimit(-1);
        fullTitleText.setSelected(true);
        fullTitleText.setTextColor(Color.WHITE);
        fullTitleText.setTypeface(AndroidUtilities.o());
        fullTitleText.setTextSize(1, 23);
        titles.addView(fullTitleText);
        fullArtistText = new TextView(context);
        fullArtistText.setSingleLine(true);
        fullArtistText.setEllipsize(TextUtils.TruncateAt.END);
        fullArtistText.setTextColor(0xB3FFFFFF);
        fullArtistText.setTextSize(1, 15);
        titles.addView(fullArtistText, LayoutHelper.k(0.0F, 2.0F, 0.0F, 0.0F, -1, -2));
        titleRow.addView(titles, LayoutHelper.m(1.0F, 0, -2, 0, 8, 0));
        likeButton = new PlayPauseView(context);
        likeButton.update(IconType.HEART, 0xFFFFFFFF, 28);
        likeButton.setOnClickListener(new ActionClickListener(this, 14));
        titleRow.addView(likeButton, LayoutHelper.o(48, 48));
        playerPanel.addView(titleRow, LayoutHelper.k(0.0F, 0.0F, 0.0F, 6.0F, -1, -2));

        // The seek bar gets its own listener, wd0. onProgress writes into the bar only while
        // seekDragging is false.
        seekBar = new VolumeSlider(context);
        seekBar.setListener(new wd0(this, 1));
        playerPanel.addView(seekBar, LayoutHelper.o(-1, -2));

        LinearLayout timeRow = new LinearLayout(context);
        timeRow.setOrientation(LinearLayout.HORIZONTAL);
        timeRow.setPadding(AndroidUtilities.L(8), 0, AndroidUtilities.L(8), 0);
        currentTimeText = new TextView(context);
        currentTimeText.setText("0:00");
        currentTimeText.setTextColor(0x99FFFFFF);
        currentTimeText.setTextSize(1, 12);
        timeRow.addView(currentTimeText, LayoutHelper.l(1.0F, 0, -2));
        totalTimeText = new TextView(context);
        totalTimeText.setText("0:00");
        totalTimeText.setTextColor(0x99FFFFFF);
        totalTimeText.setTextSize(1, 12);
        timeRow.addView(totalTimeText, LayoutHelper.o(-2, -2));
        playerPanel.addView(timeRow, LayoutHelper.k(0.0F, 0.0F, 0.0F, 14.0F, -1, -2));
        addAccessibleSliders(context);

        LinearLayout controls = new LinearLayout(context);
        controls.setOrientation(LinearLayout.HORIZONTAL);
        controls.setGravity(16);

        shuffleButton = new PlayPauseView(context);
        shuffleButton.update(IconType.SHUFFLE, Color.WHITE, 26);
        shuffleButton.setOnClickListener(new ActionClickListener(this, 15));
        prevButton = new PlayPauseView(context);
        prevButton.update(IconType.PREV, Color.WHITE, 34);
        prevButton.setOnClickListener(new ActionClickListener(this, 16));
        playPauseButton = new PlayPauseView(context);
        playPauseButton.update(IconType.PLAY, 0xFF000000, 38);
        playPauseButton.setOnClickListener(new ActionClickListener(this, 17));
        GradientDrawable circle = new GradientDrawable();
        circle.setShape(GradientDrawable.OVAL);
        circle.setColor(0xFFFFFFFF);
        // The main play button is a white circle with a black icon, unlike the white-on-dark side
        // buttons.
        playPauseButton.setBackground(circle);
        nextButtonLarge = new PlayPauseView(context);
        nextButtonLarge.update(IconType.NEXT, Color.WHITE, 34);
        nextButtonLarge.setOnClickListener(new ActionClickListener(this, 18));
        repeatButton = new PlayPauseView(context);
        repeatButton.update(IconType.REPEAT, Color.WHITE, 26);
        repeatButton.setOnClickListener(new ActionClickListener(this, 19));

        // Side buttons share the spare width by weight, while play/pause keeps a fixed square size
        // in the middle.
        controls.addView(shuffleButton, LayoutHelper.l(1.0F, 0, 52));
        controls.addView(prevButton, LayoutHelper.l(1.0F, 0, 60));
        controls.addView(playPauseButton, LayoutHelper.o(76, 76));
        controls.addView(nextButtonLarge, LayoutHelper.l(1.0F, 0, 60));
        controls.addView(repeatButton, LayoutHelper.l(1.0F, 0, 52));
        playerPanel.addView(controls, LayoutHelper.k(0.0F, 0.0F, 0.0F, 20.0F, -1, -2));

        LinearLayout actions = new LinearLayout(context);
        actions.setOrientation(LinearLayout.HORIZONTAL);
        actions.setGravity(17);
        lyricsButton = createActionChip(context, "Текст", IconType.LYRICS, new ActionClickListener(this, 20));
        equalizerButton = createActionChip(context, "EQ", IconType.EQ, new ActionClickListener(this, 21));
        similarButton = createActionChip(context, "Похожие", IconType.RADIO, new ActionClickListener(this, 9));
        downloadButton = createActionChip(context, "Скачать", IconType.DOWNLOAD, new ActionClickListener(this, 10));
        sendButton = createActionChip(context, "В чат", IconType.SEND, new ActionClickListener(this, 11));
        TextView queueButton = createActionChip(context, "Очередь", IconType.QUEUE, new ActionClickListener(this, 12));
        TextView[] actionChips = new TextView[]{lyricsButton, equalizerButton, similarButton, downloadButton, sendButton, queueButton};

        // Six chips of equal weight are placed in a row, with a gap after each chip except the
        // last.
        for (int j = 0; j < actionChips.length; j++)
            actions.addView(actionChips[j], LayoutHelper.m(1.0F, 0, 62, 0, j == actionChips.length - 1 ? 0 : 4, 0));
        playerPanel.addView(actions, LayoutHelper.o(-1, -2));
        playerOverlay.setVisibility(View.GONE);
        root.addView(playerOverlay, LayoutHelper.c(-1.0F, -1));

        // The list is checked before adding so a second createView call does not register twice.
        // As a CopyOnWriteArrayList it can be iterated while listeners are added or removed.
        CopyOnWriteArrayList listeners = musicManager.listeners;
        if (!listeners.contains(this)) listeners.add(this);

        // Picks the saved tab when it is 0–2. Otherwise the library tab is used if any liked
        // tracks exist, and search if none do. For example a saved value of -1 with three likes
        // gives tab 1.
        boolean historyFirst = !new ArrayList(musicManager.library).isEmpty();
        int savedTab = VrgSettings.getPrefs().getInt("music_tab", -1);
        if (savedTab < 0 || savedTab > 2) savedTab = historyFirst ? 1 : 0;
        // setTab clears openPlaylistId and runs refreshList, which persists the tab and the
        // playlist id.
        String savedPlaylist = VrgSettings.getPrefs().getString("music_playlist", "");
        setTab(savedTab);
        if (savedTab == 2 && savedPlaylist != null && !savedPlaylist.isEmpty() && musicManager.findPlaylist(savedPlaylist) != null) {
            openPlaylistId = savedPlaylist;
            refreshList();
        }
        updateNowPlaying();
        updatePlayerUi();
        // fragmentView must hold the root before returning, because the base fragment uses that
        // field.
        fragmentView = root;
        return root;
    }

    /**
     * Reports whether the target list already holds the track. A null playlistId checks the liked
     * tracks, and an unknown playlist is treated as empty, so the result is false.
     */
    public final boolean containsTrack(String playlistId, Track track) {
        List tracks;
        if (playlistId == null) {
            tracks = new ArrayList(musicManager.library);
        } else {
            Playlist playlist = musicManager.findPlaylist(playlistId);
            // The playlist's own track list is scanned directly, not a copy.
            tracks = playlist != null ? playlist.tracks : new ArrayList();
        }
        // A null artist or title becomes the text "null" inside the key, because Java string
        // concatenation turns null into that word.
        String newKey = normalizeKey(track.artist + track.title);
        for (int i = 0; i < tracks.size(); i++) {
            Track t = (Track) tracks.get(i);
            // Matches by id first, but only when the stored track has a non-empty id.
            if (!TextUtils.isEmpty(t.trackId) && t.trackId.equals(track.trackId)) return true;
            // Otherwise it matches by normalized artist plus title. "Queen" with "Bohemian
            // Rhapsody" and "queen" with "Bohemian-Rhapsody" both give "queenbohemianrhapsody". A
            // key with no letters or digits never matches.
            if (!newKey.isEmpty() && newKey.equals(normalizeKey(t.artist + t.title))) return true;
        }
        return false;
    }

    /**
     * Opens a chat picker and stores the track in a TaggedDelegate on it, so the chosen chats can
     * be tied back to this track.
     */
    public final void showChatPicker(Track track) {
        Bundle args = h6_2.i("onlySelect", 3, "dialogsType", true);
        args.putBoolean("resetDelegate", false);
        DialogsFragment picker = new DialogsFragment(args);
        picker.E2 = new TaggedDelegate(16, this, track);
        presentFragment(picker);
    }

    @Override
    public final void onActivityResultFragment(int requestCode, int resultCode, Intent data) {
        super.onActivityResultFragment(requestCode, resultCode, data);
        // Only results tagged 9411 that returned RESULT_OK with a data URI are handled, and only
        // while an activity is attached.
        if (requestCode != 9411 || resultCode != Activity.RESULT_OK || data == null
                || data.getData() == null || getParentActivity() == null) return;
        // try-with-resources closes the stream on every path, including the early return when the
        // resolver gives null.
        try (InputStream stream = getParentActivity().getContentResolver().openInputStream(data.getData())) {
            if (stream == null) return;
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int read;
            while ((read = stream.read(buffer)) >= 0) out.write(buffer, 0, read);
            // The bytes are decoded as UTF-8 whatever the file's real encoding.
            String text = new String(out.toByteArray(), StandardCharsets.UTF_8);
            // The fields are null-checked because the import dialog may never have been opened in
            // this fragment.
            if (importInput != null) importInput.setText(text);
            if (importWarning != null) importWarning.setText("Файл загружен. Нажмите «Импортировать».");
        } catch (Throwable error) {
            BulletinFactory.a0(this).Q(R.raw.error, 36, "Не удалось прочитать файл").j();
        }
    }

    /**
     * Null or empty text hides the status line entirely instead of leaving a blank gap.
     */
    public final void setStatusText(String text) {
        if (statusText == null) return;
        if (TextUtils.isEmpty(text)) statusText.setVisibility(View.GONE);
        else {
            statusText.setText(text);
            statusText.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The query must already be trimmed and lowercased; refreshList prepares it that way. A match
     * in either the title or the artist is enough.
     */
    public static boolean matchesQuery(String query, Track track) {
        // Null titles or artists are skipped rather than matched.
        if (track.title != null && track.title.toLowerCase().contains(query)) return true;
        return track.artist != null && track.artist.toLowerCase().contains(query);
    }

    /**
     * Derives a dark background tint from the cover and animates the player panel toward it. Any
     * failure is swallowed and the current color stays.
     */
    public final void applyCoverColor(Bitmap cover) {
        if (playerPanel == null || cover == null) return;
        try {
            // Downscaling to 12×12 leaves 144 samples, which keeps the averaging cheap.
            Bitmap tiny = Bitmap.createScaledBitmap(cover, 12, 12, true);
            long r = 0;
            long g = 0;
            long b = 0;
            long weight = 0;
            for (int y = 0; y < tiny.getHeight(); y++) {
                for (int x = 0; x < tiny.getWidth(); x++) {
                    int color = tiny.getPixel(x, y);
                    int vibrancy = Math.max(Color.red(color), Math.max(Color.green(color), Color.blue(color)))
                            - Math.min(Color.red(color), Math.min(Color.green(color), Color.blue(color)));
                    // Weight is 1 + (max − min)/32, so colorful pixels count more. Pure red
                    // (255,0,0) weighs 8, while any gray weighs 1.
                    int w = 1 + vibrancy / 32;
                    r += Color.red(color) * (long) w;
                    g += Color.green(color) * (long) w;
                    b += Color.blue(color) * (long) w;
                    weight += w;
                }
            }
            // With 144 samples each weighing at least 1, weight is never zero here in practice.
            if (weight == 0) return;
            int avgR = (int) (r / weight);
            int avgG = (int) (g / weight);
            int avgB = (int) (b / weight);
            // The weighted average is scaled to 55%, with floors of 14, 14 and 16. An average of
            // (200,100,50) becomes (110,55,27).
            int dark = Color.rgb(Math.max(14, avgR * 55 / 100), Math.max(14, avgG * 55 / 100), Math.max(16, avgB * 55 / 100));
            int previous = topColor;
            // A running transition is cancelled first. The new one runs over 500 ms from the
            // previous topColor to the new dark color.
            if (colorAnimator != null) colorAnimator.cancel();
            colorAnimator = ValueAnimator.ofFloat(0, 1);
            colorAnimator.setDuration(500);
            colorAnimator.addUpdateListener(new AnimatorUpdateDispatcher(this, previous, dark, 5));
            colorAnimator.start();
        } catch (Throwable ignored) {
        }
    }

    /**
     * Sums the track durations into a summary suffix that starts with a separator. Negative
     * durations count as 0.
     */
    public static String formatTotalDuration(ArrayList list) {
        long total = 0;
        for (Track t : (List<Track>) list) total += Math.max(t.durationMs, 0);
        long minutes = total / 60_000;
        // Totals under one minute return an empty string, so the summary shows no duration at all.
        if (minutes <= 0) return "";
        // 1565 minutes give 1 day and (1565/60) % 24 = 2 hours, shown as "1 д 2 ч". Once days are
        // shown the minutes are dropped, and 45 minutes alone show as "45 мин".
        long days = minutes / 1440;
        long hours = (minutes / 60) % 24;
        long mins = minutes % 60;
        if (days > 0) return "   ·   " + days + " д " + hours + " ч";
        if (hours > 0) return "   ·   " + hours + " ч " + mins + " мин";
        return "   ·   " + mins + " мин";
    }

    /**
     * Counts the tracks whose id MusicPlayer.isCached reports as cached.
     */
    public final int countOffline(ArrayList list) {
        int offline = 0;
        for (Track t : (List<Track>) list)
            if (MusicPlayer.isCached(t.trackId)) offline++;
        return offline;
    }

    /**
     * Confirms before clearing the cache for a list. rx receives both the list and the playlist
     * id; a null id means the liked library.
     */
    public final void showClearCacheDialog(String name, ArrayList list, String playlistId) {
        if (getParentActivity() == null) return;
        AlertDialog.Builder builder = new AlertDialog.Builder(getParentActivity());
        builder.a.S = "Очистить кеш";
        builder.a.U = name + "\n\n" + "Вы больше не сможете слушать эту музыку офлайн, если не скачаете её ещё раз.";
        // Nothing is cleared unless the Обнулить label is chosen.
        builder.k("Обнулить", new rx(this, list, playlistId));
        builder.h("Отмена", null);
        builder.p();
    }

    /**
     * Creates a tab label with no background; setTab applies the active or inactive chip style
     * right after.
     */
    public static TextView createLabel(Context context, String text) {
        TextView label = new TextView(context);
        label.setText(text);
        label.setGravity(17);
        label.setTextSize(1, 13);
        label.setTypeface(AndroidUtilities.o());
        return label;
    }

    /**
     * Builds a chip with its icon drawn above the label. The bounds are set by hand because
     * setCompoundDrawables, unlike the intrinsic-bounds variant, does not size the drawable.
     */
    public static TextView createActionChip(Context context, String label, IconType iconType, View.OnClickListener listener) {
        TextView chip = new TextView(context);
        chip.setText(label);
        chip.setTextSize(1, 9.5f);
        chip.setTypeface(AndroidUtilities.o());
        chip.setTextColor(Color.WHITE);
        chip.setGravity(17);
        chip.setSingleLine(true);
        chip.setIncludeFontPadding(false);
        chip.setPadding(0, AndroidUtilities.L(8), 0, AndroidUtilities.L(8));
        int size = AndroidUtilities.L(22);
        BitmapDrawable icon = new BitmapDrawable(chip.getResources(), IconBitmaps.create(iconType, size));
        icon.setBounds(0, 0, size, size);
        chip.setCompoundDrawables(null, icon, null, null);
        chip.setCompoundDrawablePadding(AndroidUtilities.L(4));
        GradientDrawable background = new GradientDrawable();
        background.setCornerRadius(AndroidUtilities.L(16));
        background.setColor(0x24FFFFFF);
        chip.setBackground(background);
        chip.setOnClickListener(listener);
        return chip;
    }

    /**
     * Adds directly to listContainer, so it only works after createView has built that container.
     */
    public final void addFullWidthRow(TextView button) {
        button.setSingleLine(true);
        button.setTextSize(1, 13);
        listContainer.addView(button, LayoutHelper.k(0.0F, 0.0F, 0.0F, 4.0F, -1, 40));
    }

    /**
     * Splits the row width equally among the buttons, with an 8 gap after every button except the
     * last.
     */
    public final void addButtonRow(TextView... buttons) {
        LinearLayout row = new LinearLayout(getParentActivity());
        row.setOrientation(LinearLayout.HORIZONTAL);
        for (int i = 0; i < buttons.length; i++) {
            buttons[i].setSingleLine(true);
            buttons[i].setTextSize(1, 12);
            buttons[i].setPadding(AndroidUtilities.L(6), 0, AndroidUtilities.L(6), 0);
            // Each button gets equal weight and zero width, so the width is divided by weight
            // rather than by text length.
            row.addView(buttons[i], LayoutHelper.m(1.0F, 0, 38, 0, i == buttons.length - 1 ? 0 : 8, 0));
        }
        listContainer.addView(row, LayoutHelper.k(0.0F, 8.0F, 0.0F, 4.0F, -1, -2));
    }

    /**
     * Same shape as applyChipStyle, but createChip's inactive text uses Theme.G6 while
     * applyChipStyle's uses Theme.y6.
     */
    public static TextView createChip(Context context, String text, boolean active) {
        TextView chip = new TextView(context);
        chip.setText(text);
        chip.setGravity(17);
        chip.setTextSize(1, 13);
        chip.setTypeface(AndroidUtilities.o());
        chip.setPadding(AndroidUtilities.L(14), 0, AndroidUtilities.L(14), 0);
        GradientDrawable background = new GradientDrawable();
        background.setCornerRadius(AndroidUtilities.L(10));
        if (active) {
            background.setColor(Theme.x0(null, Theme.Ci, false));
            chip.setTextColor(Theme.x0(null, Theme.Gi, false));
        } else {
            background.setColor(Theme.x0(null, Theme.a7, false));
            chip.setTextColor(Theme.x0(null, Theme.G6, false));
        }
        chip.setBackground(background);
        return chip;
    }

    /**
     * Replaces the background with a new drawable rather than changing the old one, so chips never
     * share one background instance.
     */
    public static void applyChipStyle(TextView chip, boolean active) {
        GradientDrawable background = new GradientDrawable();
        background.setCornerRadius(AndroidUtilities.L(10));
        if (active) {
            background.setColor(Theme.x0(null, Theme.Ci, false));
            chip.setTextColor(Theme.x0(null, Theme.Gi, false));
        } else {
            background.setColor(Theme.x0(null, Theme.a7, false));
            chip.setTextColor(Theme.x0(null, Theme.y6, false));
        }
        chip.setBackground(background);
    }

    /**
     * Switches tab and always closes any open playlist. It touches the tab labels and searchInput,
     * so it must run after createView.
     */
    public final void setTab(int tab) {
        int previous = this.tab;
        this.tab = tab;
        openPlaylistId = null;
        applyChipStyle(searchTab, tab == 0);
        applyChipStyle(myMusicTab, tab == 1);
        applyChipStyle(playlistsTab, tab == 2);
        searchInput.setHint(tab == 0 ? "Поиск треков…" : "Фильтр по названию или артисту…");
        // refreshList shows the search prompt only when the status line is hidden. Clearing it
        // here removes a message left from another tab; the search tab's own status stays.
        if (tab == 0 && (previous != 0 || allTracks.isEmpty())) setStatusText(null);
        refreshList();
    }

    /**
     * On the search tab it starts a remote search; on the other tabs it only re-filters the
     * current lists.
     */
    public final void performSearch() {
        String query = searchInput.getText() != null ? searchInput.getText().toString().trim() : "";
        if (tab == 0) {
            // A blank query on the search tab does nothing, and the previous results stay.
            if (query.isEmpty()) return;
            setStatusText("Поиск «" + query + "»…");
            SearchResultCallback statusCallback = new SearchResultCallback(this, 0);
            SearchResultCallback resultsCallback = new SearchResultCallback(this, 1);
            SoundCloudClient mediaLoader = this.mediaLoader;
            String trimmed = query.trim();
            if (!trimmed.isEmpty()) {
                // The query runs on mediaLoader's downloadExecutor. One callback handles status
                // text and the other the results.
                mediaLoader.downloadExecutor.execute(new qv0(mediaLoader, trimmed, resultsCallback, statusCallback));
            }
        } else {
            refreshList();
        }
    }

    /**
     * Rebuilds the list area for the current tab. It does nothing while no activity is attached,
     * since every button needs one as its context.
     */
    public final void refreshList() {
        if (getParentActivity() != null) {
            MusicPlayer musicManager = this.musicManager;
            String query;
            // Snapshots of the liked tracks and playlists keep counts and loops steady during the
            // rebuild.
            ArrayList likes = new ArrayList(musicManager.library);
            ArrayList playlists = new ArrayList(musicManager.playlists);
            int likesCount = likes.size();
            int playlistsCount = playlists.size();
            // The tab labels show counts only when they are non-zero.
            myMusicTab.setText(likesCount > 0 ? "Моя музыка · " + likesCount : "Моя музыка");
            playlistsTab.setText(playlistsCount > 0 ? "Плейлисты · " + playlistsCount : "Плейлисты");
            listContainer.removeAllViews();
            // Saves the tab and open playlist id for the next createView; a failure to save is
            // ignored.
            try {
                VrgSettings.getPrefs().edit().putInt("music_tab", tab).putString("music_playlist", openPlaylistId != null ? openPlaylistId : "").apply();
            } catch (Throwable ignored) {
            }
            visibleTracks.clear();
            playlistTracks.clear();
            // Lowercased and trimmed to match what matchesQuery expects.
            query = searchInput != null && searchInput.getText() != null ? searchInput.getText().toString().trim().toLowerCase() : "";
            if (tab == 0) {
                listContainer.setVisibility(View.GONE);
                // Search results are shown unfiltered, with no button area.
                visibleTracks.addAll(allTracks);
                // The prompt appears only when no status, such as a search in progress, is already
                // visible.
                if (visibleTracks.isEmpty() && statusText.getVisibility() != View.VISIBLE)
                    setStatusText("Введите название трека или исполнителя для поиска");
            } else if (tab == 1) {
                listContainer.setVisibility(View.VISIBLE);
                final ArrayList items = likes;
                TextView summary = new TextView(getParentActivity());
                // For example 12 liked tracks, 5 of them cached, totalling 45 minutes, give
                // "Треков: 12   ·   Офлайн: 5 / 12   ·   45 мин".
                summary.setText("Треков: " + items.size() + "   ·   Офлайн: " + countOffline(items) + " / " + items.size() + formatTotalDuration(items));
                summary.setTextColor(Theme.x0(null, Theme.y6, false));
                summary.setTextSize(1, 13);
                listContainer.addView(summary, LayoutHelper.o(-1, -2));
                TextView importButton = createChip(getParentActivity(), "Импорт", false);
                importButton.setOnClickListener(new ActionClickListener(this, 0));
                TextView saveAllButton = createChip(getParentActivity(), "Скачать все", false);
                saveAllButton.setOnClickListener(new ClearCacheClickListener(this, items, 0));
                addButtonRow(importButton, saveAllButton);
                TextView clearCacheButton = createChip(getParentActivity(), "Очистить кеш · " + formatSize(MusicPlayer.cacheSize(items)), false);
                clearCacheButton.setOnClickListener(new ClearCacheClickListener(this, items, 1));
                addFullWidthRow(clearCacheButton);

                // Keeps liked tracks matching the filter; with an empty filter every track is
                // kept.
                for (int i = 0, size = items.size(); i < size; i++) {
                    Track track = (Track) items.get(i);
                    if (query.isEmpty() || matchesQuery(query, track))
                        visibleTracks.add(track);
                }
                // An empty result shows a different message depending on whether a filter is
                // active.
                String emptyText = null;
                if (visibleTracks.isEmpty())
                    emptyText = query.isEmpty() ? "Медиатека пуста. Нажмите ♡ на треке или импортируйте плейлист."
                                    : "Ничего не найдено";
                setStatusText(emptyText);
            } else if (tab == 2) {
                listContainer.setVisibility(View.VISIBLE);
                // With no playlist open, the tab shows a create button and the list of playlists.
                if (openPlaylistId == null) {
                    TextView createButton = createChip(getParentActivity(), "+ Новый плейлист", true);
                    createButton.setOnClickListener(new ActionClickListener(this, 23));
                    listContainer.addView(createButton, LayoutHelper.o(-2, 38));
                    // The Playlist objects go into playlistTracks and visibleTracks stays empty.
                    playlistTracks.addAll(new ArrayList(playlists));
                    setStatusText(playlistTracks.isEmpty() ? "Плейлистов пока нет" : null);
                } else {
                    Playlist playlist = musicManager.findPlaylist(openPlaylistId);
                    // If the saved or open playlist was deleted, the view falls back to the
                    // playlist list. The recursive call cannot repeat, because openPlaylistId is
                    // now null.
                    if (playlist == null) {
                        openPlaylistId = null;
                        refreshList();
                        return;
                    }
                    ArrayList playlistItems = playlist.tracks;
                    LinearLayout back = new LinearLayout(getParentActivity());
                    back.setOrientation(LinearLayout.HORIZONTAL);
                    back.setGravity(16);
                    TextView backButton = createChip(getParentActivity(), "←", false);
                    backButton.setOnClickListener(new ActionClickListener(this, 24));
                    back.addView(backButton, LayoutHelper.k(0.0F, 0.0F, 10.0F, 0.0F, 40, 34));
                    TextView playlistTitle = new TextView(getParentActivity());
                    playlistTitle.setText(playlist.name);
                    playlistTitle.setSingleLine(true);
                    playlistTitle.setEllipsize(TextUtils.TruncateAt.END);
                    playlistTitle.setTypeface(AndroidUtilities.o());
                    playlistTitle.setTextSize(1, 15);
                    playlistTitle.setTextColor(Theme.x0(null, Theme.G6, false));
                    back.addView(playlistTitle, LayoutHelper.l(1.0F, 0, -2));
                    listContainer.addView(back, LayoutHelper.k(0.0F, 0.0F, 0.0F, 6.0F, -1, -2));
                    TextView summary = new TextView(getParentActivity());
                    summary.setText("Треков: " + playlistItems.size() + "   ·   Офлайн: " + countOffline(playlistItems) + " / " + playlistItems.size() + formatTotalDuration(playlistItems));
                    summary.setTextColor(Theme.x0(null, Theme.y6, false));
                    summary.setTextSize(1, 13);
                    listContainer.addView(summary, LayoutHelper.o(-1, -2));
                    TextView importPlaylistButton = createChip(getParentActivity(), "Импорт", false);
                    importPlaylistButton.setOnClickListener(new PlaylistClickListener(this, playlist, 0));
                    TextView saveAllPlaylistButton = createChip(getParentActivity(), "Скачать", false);
                    saveAllPlaylistButton.setOnClickListener(new PlaylistClickListener(this, playlist, 1));
                    addButtonRow(importPlaylistButton, saveAllPlaylistButton);
                    TextView clearPlaylistCacheButton = createChip(getParentActivity(),
                                    "Очистить кеш · " +
                                            formatSize(MusicPlayer.cacheSize(playlistItems)),  false);
                    clearPlaylistCacheButton.setOnClickListener(new PlaylistClickListener(this, playlist, 2));
                    addFullWidthRow(clearPlaylistCacheButton);

                    // Filters the open playlist's tracks with the same query rule as the library
                    // tab.
                    for (int i = 0, size = playlistItems.size(); i < size; i++) {
                        Track track = (Track) playlistItems.get(i);
                        if (query.isEmpty() || matchesQuery(query, track))
                            visibleTracks.add(track);
                    }
                    setStatusText(visibleTracks.isEmpty() ? "Плейлист пуст" : null);
                }
            }
            // adapter.f() is called once after the lists are rebuilt.
            if (adapter != null) adapter.f();
        }
    }

    /**
     * Puts the seek bar into a SeekSlider and a playback speed slider between the time labels, so
     * that accessibility services can seek and change the speed (ProgressAdapter modes 2 and 0).
     */
    public final void addAccessibleSliders(Context context) {
        int at = playerPanel.indexOfChild(seekBar);
        playerPanel.removeView(seekBar);
        seekSlider = new SeekSlider(context, this);
        playerPanel.addView(seekSlider, at, LayoutHelper.o(-1, -2));
        speedSlider = new org.telegram.ui.ActionBar.SpeedSliderView(context);
        speedSlider.setSpeed(false, musicManager.playbackSpeed);
        speedSlider.label.setTextColor(0x99FFFFFF);
        speedSlider.label.setTextSize(1, 12);
        speedSlider.setPadding(0, 0, AndroidUtilities.L(12), 0);
        speedSlider.listener = speed -> musicManager.setPlaybackSpeed(speed);
        ((LinearLayout) currentTimeText.getParent()).addView(speedSlider, 1, LayoutHelper.o(-2, -2));
    }

    /**
     * Shows the equalizer as a bottom sheet: an on/off switch, five preset chips, five band
     * sliders, a volume boost slider and a close button.
     */
    public final void showEqualizerDialog() {
        if (getParentActivity() == null) return;
        Activity activity = getParentActivity();
        // A translucent, title-less theme lets the window be styled by hand below.
        Dialog dialog = new Dialog(activity, android.R.style.Theme_Translucent_NoTitleBar);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout panel = LayoutFactory.create(activity, LinearLayout.VERTICAL);
        GradientDrawable background = new GradientDrawable();
        float top = AndroidUtilities.L(28);
        // Only the top two corners are rounded; the radii pairs run top-left, top-right,
        // bottom-right, bottom-left.
        background.setCornerRadii(new float[]{top, top, top, top, 0, 0, 0, 0});
        background.setColor(0xFF111113);
        panel.setBackground(background);
        panel.setPadding(AndroidUtilities.L(22), AndroidUtilities.L(10), AndroidUtilities.L(22), AndroidUtilities.L(22) + AndroidUtilities.n);
        View handle = new View(activity);
        GradientDrawable handleBg = new GradientDrawable();
        handleBg.setCornerRadius(AndroidUtilities.L(3));
        handleBg.setColor(0x33FFFFFF);
        handle.setBackground(handleBg);
        panel.addView(handle, LayoutHelper.t(40, 5, 1, 0, 0, 0, 14));

        LinearLayout headRow = new LinearLayout(activity);
        headRow.setOrientation(LinearLayout.HORIZONTAL);
        headRow.setGravity(16);
        TextView title = new TextView(activity);
        title.setText("Эквалайзер");
        title.setTextColor(Color.WHITE);
        StringUtils.applyTextSize(title, 1, 22.0F);
        headRow.addView(title, LayoutHelper.l(1.0F, 0, -2));
        Switch toggle = new Switch(activity);
        toggle.setChecked(musicManager.eqEnabled);
        toggle.setOnCheckedChangeListener(new CacheToggleListener(this));
        headRow.addView(toggle);
        panel.addView(headRow, LayoutHelper.k(0.0F, 0.0F, 0.0F, 16.0F, -1, -2));

        // The arrays are filled as the views are built, and the preset and slider listeners
        // receive them by reference, so later edits are visible to each listener.
        VerticalSlider[] sliders = new VerticalSlider[5];
        TextView[] values = new TextView[5];
        String[] labels = PlayerUtils.bandLabels;
        TextView[] presets = new TextView[5];
        // Wrapped in a one-element array so the preset listeners and slider listeners all share
        // one preset-refresh Runnable.
        Runnable[] updatePresets = {new SwitchRunnable(25, this, presets)};

        HorizontalScrollView scroller = new HorizontalScrollView(activity);
        scroller.setHorizontalScrollBarEnabled(false);
        LinearLayout presetsRow = LayoutFactory.create(activity,
                        LinearLayout.HORIZONTAL);

        // Five chips, one per entry in PlayerUtils.equalizerPresets. Each chip's listener gets the
        // switch, the preset, the sliders, the value labels and the refresh runnable.
        for (int preset = 0; preset < 5; preset++) {
            EqualizerPreset item = PlayerUtils.equalizerPresets[preset];
            TextView chip = new TextView(activity);
            chip.setText((String) item.label);
            chip.setTextSize(1, 14);
            chip.setTypeface(AndroidUtilities.o());
            chip.setGravity(17);
            chip.setSingleLine(true);
            chip.setPadding(AndroidUtilities.L(18), 0, AndroidUtilities.L(18), 0);
            // The sliders and value labels are still empty at this point; they are filled in by
            // the band loop below before any click can happen.
            chip.setOnClickListener(new n1_2(this, toggle, item, sliders, values, updatePresets, 6));
            presets[preset] = chip;
            presetsRow.addView(chip, LayoutHelper.k(0.0F, 0.0F, 8.0F, 0.0F, -2, 40));
        }
        scroller.addView(presetsRow);
        panel.addView(scroller, LayoutHelper.k(0.0F, 0.0F, 0.0F, 18.0F, -1, -2));

        LinearLayout bands = new LinearLayout(activity);
        bands.setOrientation(LinearLayout.HORIZONTAL);
        // The dialog works on a copy, so building it does not change the player's stored gains.
        float[] gains = musicManager.eqGains.clone();

        for (int i = 0; i < 5; i++) {
            LinearLayout column = new LinearLayout(activity);
            column.setOrientation(LinearLayout.VERTICAL);
            column.setGravity(Gravity.CENTER_HORIZONTAL);
            TextView value = new TextView(activity);
            // Shows gains with an explicit sign and no decimals: 3.4 gives "+3", -6 gives "-6",
            // and 0 gives "+0".
            value.setText(String.format("%+.0f", gains[i]));
            value.setTextColor(0xB3FFFFFF);
            StringUtils.applyTextSize(value, 1, 12.0F);
            values[i] = value;
            column.addView(value, LayoutHelper.t(-2, -2, 1, 0, 0, 0, 4));

            VerticalSlider slider = new VerticalSlider(activity);
            // The range is set before the value, so the starting gain is placed on the -12 to +12
            // scale.
            slider.minValue = -12;
            slider.maxValue = 12;
            slider.invalidate();
            slider.setValue(gains[i]);
            slider.setListener(new da_2(this, value, i, updatePresets, 10));
            sliders[i] = slider;
            column.addView(slider, LayoutHelper.o(-1, 170));

            TextView hz = new TextView(activity);
            // Trims unit suffixes from the band labels: "60 Гц" becomes "60" and "14 кГц" becomes
            // "14к".
            hz.setText(labels[i].replace(" Гц", "").replace(" кГц", "к"));
            hz.setTextColor(0x99FFFFFF);
            hz.setTextSize(1, 12);
            hz.setGravity(17);
            column.addView(hz, LayoutHelper.t(-2, -2, 1, 0, 4, 0, 0));

            bands.addView(column, LayoutHelper.l(1.0F, 0, -2));
        }
        panel.addView(bands, LayoutHelper.k(0.0F, 0.0F, 0.0F, 20.0F, -1, -2));
        // Runs the preset refresh once, after every chip and slider exists, so the initial chip
        // state matches the current gains.
        updatePresets[0].run();

        TextView volumeTitle = new TextView(activity);
        // The boost is shown as a rounded percentage: 0.35 gives "35%".
        volumeTitle.setText("Усиление громкости · " + Math.round(musicManager.boost * 100) + "%");
        volumeTitle.setTextColor(Color.WHITE);
        volumeTitle.setTextSize(1, 14);
        volumeTitle.setTypeface(AndroidUtilities.o());
        panel.addView(volumeTitle, LayoutHelper.k(0.0F, 0.0F, 0.0F, 4.0F, -1, -2));
        VolumeSlider volume = new VolumeSlider(activity);
        // The slider starts at the current boost, and its listener updates volumeTitle as it
        // moves.
        volume.setProgress(musicManager.boost);
        volume.setListener(new VolumeChangeListener(this, volumeTitle));
        panel.addView(volume, LayoutHelper.k(0.0F, 0.0F, 0.0F, 18.0F, -1, -2));

        TextView done = new TextView(activity);
        done.setText("Готово");
        done.setTextColor(0xFF000000);
        done.setTextSize(1, 16);
        done.setTypeface(AndroidUtilities.o());
        done.setGravity(17);
        GradientDrawable button = new GradientDrawable();
        button.setCornerRadius(AndroidUtilities.L(26));
        button.setColor(0xFFFFFFFF);
        done.setBackground(button);
        done.setOnClickListener(new t0_2(dialog, 12));
        panel.addView(done, LayoutHelper.o(-1, 52));

        // A ScrollView wraps the panel so all controls can still be reached when the screen is
        // shorter than the sheet.
        ScrollView scrollView = new ScrollView(activity);
        scrollView.setVerticalScrollBarEnabled(false);
        scrollView.addView(panel);
        dialog.setContentView(scrollView);
        Window window = dialog.getWindow();
        // The window is made transparent, dimmed to 0.6, stretched to full width, wrapped to
        // content height and pinned to the bottom. This happens only if the dialog has a window.
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            window.setDimAmount(0.6f);
            window.setLayout(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setGravity(Gravity.BOTTOM);
        }
        dialog.show();
    }
}

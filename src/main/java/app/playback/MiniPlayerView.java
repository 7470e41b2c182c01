/*
 * Compact player bar showing the current track's title, source and artist, with previous,
 * play/pause and next buttons. While attached to a window it sits in the shared MusicPlayer
 * listener list, and it leaves that list on detach. Of the listener callbacks, only onLoadStart
 * and onTrackSelected refresh it, both through updateUi, which also decides visibility. Taps on
 * the bar outside the buttons go to a listener built from the fragment.
 */
package app.playback;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.concurrent.CopyOnWriteArrayList;

import org.telegram.ui.Components.LayoutHelper;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.DialogsFragment;

import app.settings.VrgSettings;

public final class MiniPlayerView extends LinearLayout implements TrackListener {
    /**
     * playPauseView is a plain TextView whose glyph reflects playbackState, not a PlayPauseView.
     */
    public final TextView titleView, subtitleView, playPauseView;
    /**
     * Taken from the singleton at construction, so every bar talks to the same player.
     */
    public final MusicPlayer player = MusicPlayer.getInstance();

    public MiniPlayerView(Context context, DialogsFragment fragment) {
        super(context);
        setOrientation(LinearLayout.HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setPadding(AndroidUtilities.L(14), AndroidUtilities.L(6), AndroidUtilities.L(6), AndroidUtilities.L(6));

        GradientDrawable background = new GradientDrawable();
        background.setCornerRadius(AndroidUtilities.L(18));
        background.setColor(Theme.x0(null, Theme.d6, false));
        background.setStroke(AndroidUtilities.L(1), Theme.x0(null, Theme.d7, false));
        setBackground(background);
        setElevation(AndroidUtilities.L(6));

        LinearLayout textColumn = new LinearLayout(context);
        textColumn.setOrientation(LinearLayout.VERTICAL);

        titleView = new TextView(context);
        titleView.setSingleLine(true);
        titleView.setEllipsize(TextUtils.TruncateAt.END);
        titleView.setTypeface(AndroidUtilities.o());
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        titleView.setTextColor(Theme.x0(null, Theme.G6, false));

        subtitleView = new TextView(context);
        subtitleView.setSingleLine(true);
        subtitleView.setEllipsize(TextUtils.TruncateAt.END);
        subtitleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
        subtitleView.setTextColor(Theme.x0(null, Theme.y6, false));

        textColumn.addView(titleView, LayoutHelper.linear(-1, -2));
        textColumn.addView(subtitleView, LayoutHelper.linear(-1, -2));
        addView(textColumn, LayoutHelper.weighted(1.0f, 0, -2));

        android.widget.TextView prevButton = createButton(context, "⏮");
        // Action codes must match the switch in ControlClickListener: 0 previous, 1 play/pause, 2
        // next.
        prevButton.setOnClickListener(new ControlClickListener(this, 0));
        playPauseView = createButton(context, "▶");
        playPauseView.setOnClickListener(new ControlClickListener(this, 1));
        android.widget.TextView nextButton = createButton(context, "⏭");
        nextButton.setOnClickListener(new ControlClickListener(this, 2));
        addView(prevButton, LayoutHelper.linear(40, 40));
        addView(playPauseView, LayoutHelper.linear(40, 40));
        addView(nextButton, LayoutHelper.linear(40, 40));

        setOnClickListener(new org.telegram.ui.Components.voip.t0_2(fragment, 11));
        // Sets initial visibility and text before attachment; onAttachedToWindow repeats this.
        updateUi();
    }

    public static TextView createButton(Context context, String text) {
        TextView button = new TextView(context);
        button.setText(text);
        button.setGravity(Gravity.CENTER);
        button.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
        button.setTextColor(Theme.x0(null, Theme.G6, false));
        return button;
    }

    @Override
    public final void onLoadStart() { updateUi(); }

    @Override
    public final void onTracksChanged() { }

    @Override
    public final void onProgress(long position, long total) { }

    @Override
    public final void onBuffering() { }

    @Override
    public final void onStop() { }

    public final void updateUi() {
        Track track = this.player.currentTrack();
        // The bar is on unless the "player_minibar" preference is stored as false.
        boolean enabled = VrgSettings.getPrefs().getBoolean("player_minibar", true);
        // скрываем, если трека нет, бар выключен или плеер простаивает без источника
        if (track == null || !enabled || this.player.playbackState == 1 && (this.player.player == null || this.player.currentTrack() == null)) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        titleView.setText(track.title);
        // Any track that is not YouTube is labelled SoundCloud.
        subtitleView.setText((track.isYoutube() ? "YouTube · " : "SoundCloud · ") + track.artist);
        int state = this.player.playbackState;
        // State 2 shows an ellipsis, 3 the pause glyph, and every other state the play glyph.
        playPauseView.setText(state == 2 ? "…" : state == 3 ? "⏸" : "▶");
    }

    @Override
    public final void onIdle() { }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        CopyOnWriteArrayList listeners = this.player.listeners;
        // The contains check stops repeated attaches from registering twice; CopyOnWriteArrayList
        // lets the player iterate its listeners while this adds.
        if (!listeners.contains(this)) listeners.add(this);
        updateUi();
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Without this, the shared player keeps a reference to the detached view and keeps calling
        // it.
        this.player.listeners.remove(this);
    }

    @Override
    public final void onError(String message) { }

    @Override
    public final void onTrackSelected(Track track) { updateUi(); }

    @Override
    public final void onPlay() { }

    @Override
    public final void onPause() { }
}

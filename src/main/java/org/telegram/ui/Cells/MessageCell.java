package org.telegram.ui.Cells;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import org.telegram.messenger.MessageObject;
import org.telegram.ui.ActionBar.ProgressAdapter;
import org.telegram.ui.Components.SeekBar;
import org.telegram.ui.Components.SeekBarWaveform;

/**
 * A chat message cell of a media message, with its seek bar (music, video) or waveform (voice),
 * drawn as a line under the row. A seek moves the shared music player when it plays this
 * message's audio: the track "tg:" + document id that "Save to music" makes, or the track the
 * player sent as this file ("artist – title.mp3").
 */
public class MessageCell extends FrameLayout {

    public MessageObject messageObject;
    public final SeekBar seekBar = new SeekBar();
    public final SeekBarWaveform waveform = new SeekBarWaveform();
    public boolean useWaveform;
    /** Where the user asked to seek (0..1), -1 if not. */
    public float seekRequest = -1f;
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public MessageCell(Context context) {
        super(context);
        setWillNotDraw(false);
        linePaint.setColor(0xFF4A90D9);
        setAccessibilityDelegate(new ProgressAdapter(this, 1));
    }

    /** A chat row of a music, voice or video message inside a MessageCell (described by its text); other rows as they are. */
    public static View around(TextView row, MessageObject message) {
        if (message.k.media == null || message.k.media.document == null
                || !message.isMusic() && !MessageObject.isVoice(message.k) && !message.isVideo()) {
            return row;
        }
        MessageCell cell = new MessageCell(row.getContext());
        cell.setMessageObject(message);
        cell.setContentDescription(row.getText());
        cell.addView(row);
        return cell;
    }

    public MessageObject getMessageObject() {
        return messageObject;
    }

    public void setMessageObject(MessageObject message) {
        messageObject = message;
        useWaveform = MessageObject.isVoice(message.k);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        seekBar.setSize(w);
        waveform.setSize(w);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float x = useWaveform ? waveform.thumbX : seekBar.thumbX;
        canvas.drawRect(0, getHeight() - 4, x, getHeight(), linePaint);
    }

    public void onSeekProgress(float progress) {
        seekRequest = progress;
        app.playback.MusicPlayer player = app.playback.MusicPlayer.getInstance();
        app.playback.Track playing = player.currentTrack();
        if (playing != null && (playing.trackId.equals("tg:" + messageObject.k.media.document.id) || isFileOf(playing))) {
            player.seekTo((long) (progress * player.currentDuration()));
        }
    }

    /** Whether this message's file is the track's, named "artist – title.ext" as the player sends tracks. */
    private boolean isFileOf(app.playback.Track track) {
        String path = messageObject.k.attachPath;
        return path != null && new java.io.File(path).getName().replaceFirst("\\.[^.]*$", "").equals(track.artist + " – " + track.title);
    }
}

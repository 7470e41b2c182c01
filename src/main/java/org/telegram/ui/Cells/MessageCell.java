package org.telegram.ui.Cells;

import android.content.Context;
import android.widget.FrameLayout;

import org.telegram.messenger.MessageObject;
import org.telegram.ui.ActionBar.ProgressAdapter;
import org.telegram.ui.Components.SeekBar;
import org.telegram.ui.Components.SeekBarWaveform;

/** A chat message cell of a media message, with its seek bar (music, video) or waveform (voice). */
public class MessageCell extends FrameLayout {

    public MessageObject messageObject;
    public final SeekBar seekBar = new SeekBar();
    public final SeekBarWaveform waveform = new SeekBarWaveform();
    public boolean useWaveform;
    /** Where the user asked to seek (0..1), -1 if not. */
    public float seekRequest = -1f;

    public MessageCell(Context context) {
        super(context);
        setAccessibilityDelegate(new ProgressAdapter(this, 1));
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

    public void onSeekProgress(float progress) {
        seekRequest = progress;
    }
}

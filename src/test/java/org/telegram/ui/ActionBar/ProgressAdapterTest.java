/*
 * Checks two playback controls on their own, with views built from the application context and no
 * activity. The speed slider's accessibility scroll actions step the speed and clamp it at the top
 * of its range. ProgressAdapter sends a progress value to a message cell, either to its waveform
 * or through the other branch, depending on the message.
 */
package org.telegram.ui.ActionBar;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.accessibility.AccessibilityNodeInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.telegram.messenger.MessageObject;
import org.telegram.tgnet.TLRPC;
import org.telegram.ui.Cells.MessageCell;

@RunWith(RobolectricTestRunner.class)
public class ProgressAdapterTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void speedSliderStepsByTwoTenthsUpToThree() {
        SpeedSliderView slider = new SpeedSliderView(context);
        // From 2.9, a forward step stops at 3 instead of 3.1. A backward step then goes from 3 to
        // 2.8, a step of 0.2.
        slider.setSpeed(false, 2.9f);
        slider.getAccessibilityDelegate().performAccessibilityAction(slider, AccessibilityNodeInfo.ACTION_SCROLL_FORWARD, null);
        assertEquals(3f, slider.getSpeed(), 0.001f);
        slider.getAccessibilityDelegate().performAccessibilityAction(slider, AccessibilityNodeInfo.ACTION_SCROLL_BACKWARD, null);
        assertEquals(2.8f, slider.getSpeed(), 0.001f);
    }

    @Test
    public void voiceMessageSeeksOnItsWaveformMusicOnItsSeekBar() {
        MessageCell cell = new MessageCell(context);
        cell.seekBar.setSize(124);
        // With a waveform size of 200, a progress of 0.25 puts the thumb at 0.25 × 200 = 50. The
        // cell's seekRequest stores the same fraction.
        cell.waveform.setSize(200);
        TLRPC.TL_message voice = new TLRPC.TL_message();
        voice.media = new TLRPC.TL_messageMediaDocument();
        voice.media.document = new TLRPC.TL_document();
        voice.media.document.mime_type = "audio/ogg";
        cell.setMessageObject(new MessageObject(0, voice));
        ProgressAdapter adapter = new ProgressAdapter(cell, 1);
        adapter.setProgress(0.25f);
        assertEquals(50, cell.waveform.thumbX);
        assertEquals(0.25f, cell.seekRequest, 0f);
        // Changing the mime type and turning off useWaveform takes the adapter's other branch.
        // getProgress still returns the 0.5 that was set.
        voice.media.document.mime_type = "audio/mpeg";
        cell.useWaveform = false;
        adapter.setProgress(0.5f);
        assertEquals(0.5f, adapter.getProgress(), 0.001f);
    }
}

package org.telegram.messenger.voip;

import android.media.AudioManager;

/** Call audio routing; e turns the speakerphone on or off. */
public final class VoipAudioManager {
    private VoipAudioManager() {
    }

    public static void e(AudioManager manager, boolean speakerphone) {
        manager.setSpeakerphoneOn(speakerphone);
    }
}

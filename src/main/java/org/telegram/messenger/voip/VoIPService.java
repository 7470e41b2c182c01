package org.telegram.messenger.voip;

/** The running call; u0 mutes or unmutes its microphone. */
public class VoIPService {
    public boolean micMute;

    public static void u0(VoIPService service, boolean mute) {
        service.micMute = mute;
    }
}

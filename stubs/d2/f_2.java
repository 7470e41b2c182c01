// Stand-in for the media library's AudioAttributes: content type, flags, usage, spatialization
// behaviour, haptics, allowed capture policy and whether audio focus is handled.
package d2;

public class f_2 {
    public final int contentType;
    public final int flags;
    public final int usage;
    public final int spatializationBehavior;
    public final boolean hapticChannelsMuted;
    public final int allowedCapturePolicy;
    public final boolean handleAudioFocus;

    public f_2(int contentType, int flags, int usage, int spatializationBehavior, boolean hapticChannelsMuted,
               int allowedCapturePolicy, boolean handleAudioFocus) {
        this.contentType = contentType;
        this.flags = flags;
        this.usage = usage;
        this.spatializationBehavior = spatializationBehavior;
        this.hapticChannelsMuted = hapticChannelsMuted;
        this.allowedCapturePolicy = allowedCapturePolicy;
        this.handleAudioFocus = handleAudioFocus;
    }

    /** The same attributes as an android.media.AudioAttributes. */
    public android.media.AudioAttributes toPlatform() {
        return new android.media.AudioAttributes.Builder().setContentType(contentType).setFlags(flags)
                .setUsage(usage).setAllowedCapturePolicy(allowedCapturePolicy == 0 ? 1 : allowedCapturePolicy).build();
    }
}

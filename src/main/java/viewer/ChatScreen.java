package viewer;

/** A viewer screen: touch state, playback state and its video. */
public class ChatScreen {
    public ScreenState callback;
    public boolean holding;
    public boolean dragging;
    public boolean zoomed;
    public long pauseTime;
    public final Playback playback = new Playback();
    public final VideoHolder videoHolder = new VideoHolder();

    public static class Playback {
        public boolean looping;
    }

    public static class VideoHolder {
        public Object player;
    }
}

package app.playback;

/** Debug switch of the music player (system property vrg.music.debug), off by default. */
public final class MusicDebug {
    public static volatile boolean enabled =
            Boolean.getBoolean("vrg.music.debug");
}

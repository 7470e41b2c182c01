/*
 * Enumerates icon kinds: transport controls, shuffle and repeat modes, volume, like, lyrics,
 * download and queue actions.
 */
package app.playback;

public enum IconType {
    PLAY,
    PAUSE,
    PREV,
    NEXT,
    SHUFFLE,
    REPEAT,
    REPEAT_ONE,
    VOLUME,
    VOLUME_MUTED,
    PLUS,
    CHECK,
    NOTE,
    DOWNLOAD,
    PLAYLIST_ADD,
    TRASH,
    HEART,
    HEART_FILLED,
    LYRICS,
    EQ,
    CHEVRON_DOWN,
    SEND,
    RADIO,
    QUEUE
}

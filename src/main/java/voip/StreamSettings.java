package voip;

/** A group call's stream (RTMP) settings screen (not part of this program). */
public class StreamSettings {
}

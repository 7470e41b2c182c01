/*
 * An immutable pair of a duration and a label.
 */
package app.playback;

public final class TrackRef {

    public final long duration;
    public final String label;

    public TrackRef(long duration, String label) {
        this.duration = duration;
        this.label = label;
    }
}

// Stand-in for a media library's player event (renamed): kind 1 = skip-silence enabled changed, with its value.
package app.dispatch;

public final class FlagEvent {
    public final int kind;
    public final boolean value;

    public FlagEvent(int kind, boolean value) {
        this.kind = kind;
        this.value = value;
    }
}

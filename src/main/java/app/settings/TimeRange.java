package app.settings;

public final class TimeRange {
    public long start;
    public long end;
}

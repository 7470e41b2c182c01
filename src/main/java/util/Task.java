package util;

/** A unit of work whose end is reported through onComplete. */
public abstract class Task {
    public abstract void onComplete();
}

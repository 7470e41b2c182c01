package app.progress;

/** A running progress indicator; end stops it, telling whether the work succeeded. */
public interface ProgressHandle {
    void end(boolean success);
}

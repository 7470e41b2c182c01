package loading;

/** A load's progress bar state; update redraws it (count kept). */
public class LoadingProgress {
    public boolean done;
    public int updates;

    public void update() {
        updates++;
    }
}

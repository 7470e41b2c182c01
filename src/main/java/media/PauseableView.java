package media;

/** A view whose animation can be paused. */
public interface PauseableView {
    void setPaused(boolean paused);
}

package app.ui.emoji;

/** One step of a model animation: its transform type and how many frames it lasts. */
public class AnimationStep {
    public final int type;
    public final int frames;

    public AnimationStep(int type, int frames) {
        this.type = type;
        this.frames = frames;
    }
}

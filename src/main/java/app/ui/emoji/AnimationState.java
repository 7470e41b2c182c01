package app.ui.emoji;

import java.util.ArrayList;
import java.util.List;

/**
 * A scripted run of steps over a ModelView. stepIndex is one past the running step (0 = not
 * started); nextStep moves on and stops after the last one.
 */
public class AnimationState {
    public final ModelView view;
    public final float[] baseMatrix = new float[16];
    public final float[] targetMatrix = new float[16];
    public boolean stopped;
    public boolean manual;
    public int stepIndex;
    public final List<AnimationStep> steps = new ArrayList<>();
    public int remainingFrames;
    public int totalFrames;
    public float spinX;
    public float spinY;

    public AnimationState(ModelView view) {
        this.view = view;
        System.arraycopy(view.matrix, 0, baseMatrix, 0, 16);
        System.arraycopy(view.matrix, 0, targetMatrix, 0, 16);
    }

    public void nextStep() {
        if (stepIndex >= steps.size()) {
            stopped = true;
            return;
        }
        AnimationStep step = steps.get(stepIndex);
        stepIndex++;
        totalFrames = Math.max(1, step.frames);
        remainingFrames = totalFrames;
        System.arraycopy(view.matrix, 0, baseMatrix, 0, 16);
    }
}

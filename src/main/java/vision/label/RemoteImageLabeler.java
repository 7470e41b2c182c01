/* The labeling backend served by the platform services module; here it runs the same built-in colour model. */
package vision.label;

import android.content.Context;

import errors.DetectionException;

import image.InputImage;

import java.util.ArrayList;

import options.ImageLabelerOptions;

/**
 * Colour-model backend fixed at construction to a context and options; detect uses only the
 * options' minConfidence and puts no cap on the number of results.
 */
public final class RemoteImageLabeler implements LabelerBackend {
    public final Context context;
    public final ImageLabelerOptions options;
    private boolean loaded;

    public RemoteImageLabeler(Context context, ImageLabelerOptions options) {
        this.context = context;
        this.options = options;
    }

    @Override
    public void load() {
        loaded = true;
    }

    @Override
    public void close() {
        loaded = false;
    }

    @Override
    public ArrayList detect(InputImage image) throws DetectionException {
        // Until load runs, or after close, detect throws with code 14.
        if (!loaded) throw new DetectionException("The labeler is not loaded", 14);
        // Labels come back sorted by confidence, highest first.
        return LabelerBackend.labelPixels(image, options.minConfidence);
    }
}

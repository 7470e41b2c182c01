/* The on-device labeling backend (the built-in colour model), set up with its model options and module id. */
package vision.label;

import android.content.Context;

import errors.DetectionException;

import image.InputImage;

import java.util.ArrayList;

import logging.LocalModelOptions;

/**
 * Colour-model backend whose fields are set by the caller; modelOptions must be set before detect
 * reads its minConfidence and maxResults.
 */
public final class LocalImageLabeler implements LabelerBackend {
    public Context context;
    public LocalModelOptions modelOptions;
    public String moduleId;
    private boolean loaded;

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
        // detect fails with code 14 until load runs, and again after close.
        if (!loaded) throw new DetectionException("The labeler is not loaded", 14);
        ArrayList<ImageLabel> labels = LabelerBackend.labelPixels(image, modelOptions.minConfidence);
        // A negative maxResults keeps all labels; otherwise the sorted list is cut in place, so a
        // maxResults of 2 keeps the two most confident labels.
        if (modelOptions.maxResults >= 0 && labels.size() > modelOptions.maxResults) labels.subList(modelOptions.maxResults, labels.size()).clear();
        return labels;
    }
}

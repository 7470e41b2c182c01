/* A detector over input images: load its model, detect in an image, close it. */
package app.callbacks3;

import errors.DetectionException;

import image.InputImage;

public abstract class Detector {
    public abstract void load() throws DetectionException;

    public abstract void close();

    public abstract Object detect(InputImage image) throws DetectionException;
}

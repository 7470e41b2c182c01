/* Gives image labelers for options (built once per options by the LabelerFactory); results go out through the dispatcher. */
package vision.label;

import app.callbacks3.EventDispatcher;

import options.ImageLabelerOptions;

public final class LabelerDetector {
    public final LabelerFactory factory;
    public final EventDispatcher dispatcher;

    public LabelerDetector(LabelerFactory factory, EventDispatcher dispatcher) {
        this.factory = factory;
        this.dispatcher = dispatcher;
    }

    public ImageLabeler getClient(ImageLabelerOptions options) {
        return (ImageLabeler) factory.get(options);
    }
}

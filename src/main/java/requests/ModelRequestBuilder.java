/* Collects a logged model request: model type, model info and the detect event. */
package requests;

import logging.LogRequestWrapper;
import logging.ModelInfoWrapper;
import logging.ModelType;

public final class ModelRequestBuilder {
    public ModelType modelType;
    public ModelInfoWrapper modelInfo;
    public LogRequestWrapper logRequest;
}

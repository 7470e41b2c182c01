/* The logged model information: label options and error codes. */
package logging;

import modelinfo.ModelOptionsBuilder;

public final class ModelInfoWrapper {
    public final int kind;
    public final LabelOptions labelOptions;
    public final ErrorCodeArray errorCodes;

    public ModelInfoWrapper(ModelOptionsBuilder builder) {
        kind = builder.kind;
        labelOptions = builder.labelOptions;
        errorCodes = builder.errorCodes;
    }
}

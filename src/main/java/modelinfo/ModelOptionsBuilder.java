/* Collects the logged model options. */
package modelinfo;

import logging.ErrorCodeArray;
import logging.LabelOptions;

/**
 * Mutable counterpart of ModelInfoWrapper: kind is fixed at construction, and the other two fields
 * are set later.
 */
public final class ModelOptionsBuilder {
    public final int kind;
    public LabelOptions labelOptions;
    public ErrorCodeArray errorCodes;

    public ModelOptionsBuilder(int kind) {
        this.kind = kind;
    }
}

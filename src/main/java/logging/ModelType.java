/* The kind of model an ML kit detector runs: a thin one is served by the platform services. */
package logging;

public enum ModelType {
    TYPE_THIN, TYPE_THICK
}

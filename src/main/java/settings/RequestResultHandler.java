package settings;

/** Gets the answer of a business-settings request. */
public interface RequestResultHandler {
}

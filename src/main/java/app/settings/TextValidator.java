package app.settings;

public interface TextValidator {
    boolean isValidText(String text);
}

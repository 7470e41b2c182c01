package app.settings;

public interface TextConfirmListener {
    void onTextConfirmed(String text);
}

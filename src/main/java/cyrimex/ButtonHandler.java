package cyrimex;

/** What a dialog or block button does. */
public interface ButtonHandler {

    void handle();
}

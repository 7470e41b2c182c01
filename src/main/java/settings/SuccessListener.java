package settings;

/** Told once a request went through. */
public interface SuccessListener {
    void onSuccess();
}

package ringtones;

/** Handles a failed ringtone upload for an account. */
public class RingtoneErrorHandler {
    public final int account;

    public RingtoneErrorHandler(int account) {
        this.account = account;
    }
}

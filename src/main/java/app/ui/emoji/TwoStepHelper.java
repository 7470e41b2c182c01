package app.ui.emoji;

import org.telegram.tgnet.TLRPC;
import org.telegram.ui.TwoStepVerificationActivity;

/** Hands a computed password check (SRP) on to whatever action waits for it. */
public class TwoStepHelper {
    /** Runs the guarded action with the checked password. */
    public interface PasswordAction {
        void run(boolean forPayment, long amount, TLRPC.TL_inputCheckPasswordSRP srp);
    }

    public PasswordAction action;
    public TwoStepVerificationActivity passwordFragment;

    public void checkPassword(boolean forPayment, long amount, TLRPC.TL_inputCheckPasswordSRP srp,
                              TwoStepVerificationActivity fragment) {
        passwordFragment = fragment;
        if (srp != null && action != null) {
            action.run(forPayment, amount, srp);
        }
    }
}

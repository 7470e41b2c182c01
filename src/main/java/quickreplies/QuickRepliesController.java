package quickreplies;

import android.util.SparseArray;

/** Quick replies of an account. */
public class QuickRepliesController {
    private static final SparseArray<QuickRepliesController> instances = new SparseArray<>();
    public final int account;

    private QuickRepliesController(int account) {
        this.account = account;
    }

    public static synchronized QuickRepliesController getInstance(int account) {
        QuickRepliesController c = instances.get(account);
        if (c == null) {
            c = new QuickRepliesController(account);
            instances.put(account, c);
        }
        return c;
    }
}

package sheets;

import org.telegram.messenger.AccountInstance;

/** The share sheet: account is the account it sends with. */
public class ShareSheet {
    public AccountInstance account;
}

package app.boost.ui;

import org.telegram.messenger.AccountInstance;

/** A sticker or emoji pack sheet that shares its pack link: account is the account it sends with. */
public class Playlist {
    public AccountInstance account;
    public String packName;
}

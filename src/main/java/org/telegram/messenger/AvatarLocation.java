package org.telegram.messenger;

import org.telegram.tgnet.TLRPC;

/** Where a user's profile photo is found: the photo and whether the big size is wanted. */
public class AvatarLocation {

    public static final int TYPE_SMALL = 0;
    public static final int TYPE_BIG = 1;

    public final int currentAccount;
    public final long userId;
    public final long photoId;
    public final boolean big;

    private AvatarLocation(int account, long userId, long photoId, boolean big) {
        this.currentAccount = account;
        this.userId = userId;
        this.photoId = photoId;
        this.big = big;
    }

    /** The location of the user's photo in the given size, or null if the user has no photo. */
    public static AvatarLocation forUser(int account, int type, TLRPC.User user) {
        if (user == null || user.photo == null || user.photo.photo_id == 0) {
            return null;
        }
        return new AvatarLocation(account, user.id, user.photo.photo_id, type == TYPE_BIG);
    }
}

package org.telegram.messenger;

import java.util.ArrayList;

import org.telegram.tgnet.TLRPC;

/** Profile photos of a dialog, loaded page by page. */
public class PhotosController extends BaseController {
    public final MessagesController accountState;
    public final ArrayList<TLRPC.Photo> photos = new ArrayList<>();
    /** All photos the server counts. */
    public int count;
    public int classGuid;

    public PhotosController(int account) {
        super(account);
        accountState = MessagesController.getInstance(account);
    }

    /** A page at offset: offset 0 starts the list again. */
    public void onPhotosLoaded(int offset, int guid, TLRPC.photos_Photos result) {
        if (offset == 0) {
            photos.clear();
        }
        photos.addAll(result.photos);
        count = result.count;
        classGuid = guid;
    }
}

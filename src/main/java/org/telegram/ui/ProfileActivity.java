package org.telegram.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import org.telegram.messenger.UserObject;
import org.telegram.tgnet.TLRPC;
import org.telegram.ui.ActionBar.BaseFragment;
import org.telegram.ui.ActionBar.Theme;

/**
 * The profile of a user ("user_id") or a chat ("chat_id"): its name and its shared media tabs
 * ({@link #O}), opened at a story album when "open_story_album_id" is set. The arguments may be filled after construction.
 */
public class ProfileActivity extends BaseFragment {

    public final Object sharedMediaPreloader;
    /** The shared media tabs. */
    public org.telegram.ui.Components.SharedMediaLayout O;
    /** The pending finish of the last story action, run before the next one. */
    public Runnable D5;

    public ProfileActivity(Bundle args, Object sharedMediaPreloader) {
        super(args);
        this.sharedMediaPreloader = sharedMediaPreloader;
    }

    /** Opened by the launcher ("screen=ProfileActivity"). */
    public ProfileActivity(Bundle args) {
        this(args, null);
    }

    /** The dialog id of the profile. */
    public long a() {
        long userId = arguments != null ? arguments.getLong("user_id", 0) : 0;
        return userId != 0 ? userId : -(arguments != null ? arguments.getLong("chat_id", 0) : 0);
    }

    @Override
    public View createView(Context context) {
        long did = a();
        TLRPC.User user = did > 0 ? getMessagesController().getUser(did) : null;
        TLRPC.Chat chat = did < 0 ? getMessagesController().getChat(-did) : null;
        actionBar.setTitle(user != null ? UserObject.getUserName(user) : chat != null ? chat.title : String.valueOf(did));
        FrameLayout root = new FrameLayout(context);
        root.setBackgroundColor(Theme.x0(null, Theme.d6, false));
        O = new org.telegram.ui.Components.SharedMediaLayout(context);
        O.h1 = user;
        O.g1 = chat;
        O.setup(this, did, did == getUserConfig().e());
        // opened at a story album ("open_story_album_id", from an album link)
        int albumId = arguments != null ? arguments.getInt("open_story_album_id", 0) : 0;
        if (albumId != 0) {
            O.openAlbum(albumId);
        }
        root.addView(O);
        if (did > 0) {
            loadPhotos(context, did, user);
        }
        fragmentView = root;
        return root;
    }

    /** The user's profile photos, kept by DispatchTask 5 in {@link #photos}; their count shows in the action bar. */
    public final org.telegram.messenger.PhotosController photos = new org.telegram.messenger.PhotosController(currentAccount);

    private void loadPhotos(Context context, long userId, TLRPC.User user) {
        android.widget.TextView label = new android.widget.TextView(context);
        label.setTextColor(0xffffffff);
        label.setGravity(android.view.Gravity.CENTER);
        label.setPadding(24, 0, 24, 0);
        actionBar.s().addView(label, new android.widget.LinearLayout.LayoutParams(-2, -1));
        TLRPC.TL_photos_getUserPhotos req = new TLRPC.TL_photos_getUserPhotos();
        if (user != null) {
            req.user_id = getMessagesController().getInputUser(user);
        } else {
            req.user_id = new TLRPC.TL_inputUser();
            req.user_id.user_id = userId;
        }
        req.limit = 80;
        getConnectionsManager().sendRequest(req, (response, error) -> {
            if (response instanceof TLRPC.photos_Photos) {
                new app.dispatch.DispatchTask(0, 0, 5, photos, (TLRPC.photos_Photos) response).run();
                label.setText("Photos: " + photos.count);
                TLRPC.User loaded = getMessagesController().getUser(userId);
                if (user == null && loaded != null) {
                    // the answer's users are stored now
                    actionBar.setTitle(UserObject.getUserName(loaded));
                }
            }
        });
    }

    @Override
    public void onFragmentDestroy() {
        if (O != null) {
            O.destroy();
        }
        super.onFragmentDestroy();
    }
}

package org.telegram.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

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
        titleName = user != null ? UserObject.getUserName(user) : chat != null ? chat.title : String.valueOf(did);
        setBadgedTitle();
        org.telegram.messenger.NotificationCenter.getGlobalInstance().addObserver(badgesLoaded, org.telegram.messenger.NotificationCenter.u5);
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
        CharSequence info = infoText(did, user);
        if (info.length() > 0) {
            TextView infoView = new TextView(context);
            infoView.setText(info);
            infoView.setTextColor(Theme.x0(null, Theme.G6, false));
            infoView.setBackgroundColor(Theme.x0(null, Theme.a7, false));
            infoView.setPadding(48, 24, 48, 24);
            root.addView(infoView, new FrameLayout.LayoutParams(-1, -2, android.view.Gravity.BOTTOM));
        }
        if (did > 0) {
            loadPhotos(context, did, user);
        }
        if (did > 0) {
            loadBirthday(context, did);
        }
        // the share action: the peer's QR share sheet
        TextView share = new TextView(context);
        share.setText("QR");
        share.setTextColor(0xffffffff);
        share.setGravity(android.view.Gravity.CENTER);
        share.setPadding(24, 0, 24, 0);
        share.setOnClickListener(v -> presentFragment(new app.scroll.TabIndicatorState(arguments)));
        actionBar.s().addView(share, new android.widget.LinearLayout.LayoutParams(-2, -1));
        fragmentView = root;
        return root;
    }

    /**
     * The info lines: a user's username, phone and bio (on the own profile the fake ones while a fake profile is
     * set), then, with "show_peer_id", the ID and for a user the approximate registration date.
     */
    private CharSequence infoText(long did, TLRPC.User user) {
        StringBuilder text = new StringBuilder();
        if (user != null) {
            String username = user.username;
            String phone = user.phone;
            String bio = null;
            if (did == getUserConfig().e() && app.settings.FakeProfileUtils.hasFakeProfile()) {
                String fake = app.settings.FakeProfileUtils.getUsername();
                username = fake.isEmpty() ? username : fake;
                fake = app.settings.FakeProfileUtils.getPhone();
                phone = fake.isEmpty() ? phone : fake;
                bio = app.settings.FakeProfileUtils.getBio();
            }
            if (username != null && !username.isEmpty()) {
                text.append('@').append(username).append('\n');
            }
            if (phone != null && !phone.isEmpty()) {
                text.append(phone.startsWith("+") ? "" : "+").append(phone).append('\n');
            }
            if (bio != null && !bio.isEmpty()) {
                text.append(bio).append('\n');
            }
        }
        if (app.settings.VrgSettings.getPrefs().getBoolean("show_peer_id", true)) {
            text.append("ID: ").append(did);
            if (user != null) {
                text.append(" · ").append(app.settings.VrgSettings.formatMilestoneDate(did));
            }
        }
        return text.toString().trim();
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
                    titleName = UserObject.getUserName(loaded);
                    setBadgedTitle();
                }
            }
        });
    }

    /** The own profile's birthday item: shows the birthday the server has and opens its picker sheet. */
    public TextView birthdayItem;

    /** Asks the server for the signed-in user's profile; when this is that profile, its birthday item shows. */
    private void loadBirthday(Context context, long userId) {
        TLRPC.TL_users_getFullUser req = new TLRPC.TL_users_getFullUser();
        req.id = new TLRPC.TL_inputUserSelf();
        getConnectionsManager().sendRequest(req, (response, error) -> {
            if (!(response instanceof TLRPC.TL_users_userFull) || ((TLRPC.TL_users_userFull) response).full_user.id != userId) {
                return;
            }
            if (birthdayItem == null) {
                birthdayItem = new TextView(context);
                birthdayItem.setTextColor(0xffffffff);
                birthdayItem.setPadding(24, 0, 24, 0);
                birthdayItem.setGravity(android.view.Gravity.CENTER);
                birthdayItem.setOnClickListener(v -> showBirthdaySheet(context));
                actionBar.s().addView(birthdayItem, new android.widget.LinearLayout.LayoutParams(-2, -1));
            }
            org.telegram.tgnet.tl.TL_account.TL_birthday b = ((TLRPC.TL_users_userFull) response).full_user.birthday;
            birthdayItem.setText(b == null ? "Birthday" : "Birthday: " + b.day + "." + b.month + ((b.flags & 1) != 0 ? "." + b.year : ""));
        });
    }

    /**
     * Day, month and year pickers (the first year row, "—", leaves the year out); Save turns them into a birthday
     * (ClickActionListener mode 2), which is sent to the server and shown once stored.
     */
    private void showBirthdaySheet(Context context) {
        org.telegram.ui.ActionBar.BottomSheet sheet = new org.telegram.ui.ActionBar.BottomSheet(context, false, getResourceProvider());
        android.widget.LinearLayout content = new android.widget.LinearLayout(context);
        content.setOrientation(android.widget.LinearLayout.VERTICAL);
        android.widget.LinearLayout pickers = new android.widget.LinearLayout(context);
        org.telegram.ui.Components.yb0 day = picker(context, 1, 31, null);
        String[] months = new String[12];
        for (int i = 0; i < 12; i++) {
            months[i] = java.text.DateFormatSymbols.getInstance(java.util.Locale.ENGLISH).getShortMonths()[i];
        }
        org.telegram.ui.Components.yb0 month = picker(context, 0, 11, months);
        int noYear = java.util.Calendar.getInstance().get(java.util.Calendar.YEAR) - 100;
        String[] years = new String[101];
        for (int i = 0; i < years.length; i++) {
            years[i] = i == 0 ? "—" : String.valueOf(noYear + i);
        }
        org.telegram.ui.Components.yb0 year = picker(context, noYear, noYear + 100, years);
        pickers.addView(day, new android.widget.LinearLayout.LayoutParams(0, -2, 1f));
        pickers.addView(month, new android.widget.LinearLayout.LayoutParams(0, -2, 1f));
        pickers.addView(year, new android.widget.LinearLayout.LayoutParams(0, -2, 1f));
        content.addView(pickers);
        TextView save = new TextView(context);
        save.setText("Save");
        save.setGravity(android.view.Gravity.CENTER);
        save.setPadding(24, 24, 24, 24);
        app.sheet.SheetHolder holder = new app.sheet.SheetHolder();
        holder.sheet = sheet;
        save.setOnClickListener(new app.callback.ClickActionListener(day, month, year, noYear, holder, value -> {
            org.telegram.tgnet.tl.TL_account.updateBirthday req = new org.telegram.tgnet.tl.TL_account.updateBirthday();
            req.flags = 1;
            req.birthday = (org.telegram.tgnet.tl.TL_account.TL_birthday) value;
            getConnectionsManager().sendRequest(req, (response, error) -> loadBirthday(context, a()));
        }));
        content.addView(save);
        sheet.setCustomView(content);
        showDialog(sheet);
    }

    private static org.telegram.ui.Components.yb0 picker(Context context, int min, int max, String[] labels) {
        org.telegram.ui.Components.yb0 picker = new org.telegram.ui.Components.yb0(context);
        picker.setMinValue(min);
        picker.setMaxValue(max);
        picker.setDisplayedValues(labels);
        picker.setValue(min);
        return picker;
    }

    /** A user's name in the title carries the user's VRG badge, drawn again once the badge server answered. */
    private final org.telegram.messenger.NotificationCenter.NotificationCenterDelegate badgesLoaded = (id, account, args) -> setBadgedTitle();

    private String titleName;

    private void setBadgedTitle() {
        actionBar.setTitle(app.settings.BadgeUtils.appendBadge(actionBar.getContext(), titleName, a(), 20, actionBar.getTitleTextView()));
    }

    @Override
    public void onFragmentDestroy() {
        org.telegram.messenger.NotificationCenter.getGlobalInstance().removeObserver(badgesLoaded, org.telegram.messenger.NotificationCenter.u5);
        if (O != null) {
            O.destroy();
        }
        super.onFragmentDestroy();
    }
}

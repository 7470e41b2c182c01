/*
 * Hosts the app's screens in one activity. presentFragment wraps each BaseFragment in a page, with
 * the action bar over the content, adds it to mainContainer and hides the page below.
 * fragmentsStack is kept in the same order as the container's children, so removeFragment removes
 * both at one index. Launch and new intents go through openScreen, which builds a fragment by
 * reflection from a screen extra, or else treats a link extra as a username or a story album path.
 * A static instance gives other code the top fragment, and payment and permission results come
 * back through W0 and a request-code map.
 */
package org.telegram.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import app.settings.VrgSettingsFragment;

import org.telegram.ui.ActionBar.BaseFragment;

import java.util.ArrayList;

/** The launcher: a stack of fragments, each shown under its action bar; the top one is visible. */
public class LaunchActivity extends Activity {

    /**
     * Set in onCreate and cleared in onDestroy only while it still points to this activity, so
     * destroying an older activity does not wipe a newer one's reference.
     */
    public static volatile LaunchActivity instance;
    /** The same running instance under its short name. */
    public static volatile LaunchActivity D1;
    public static String y1 = "LaunchActivity";

    /** The side menu; each row is tagged with its settings key ("menu_" + key shows or hides it). */
    public static class SideMenu extends LinearLayout {

        public SideMenu(android.content.Context context) {
            super(context);
            setOrientation(VERTICAL);
            // The items of the settings section «Боковое меню», with the default of each switch; a row opens its
            // screen where this program has one.
            addRow("vrg_player", true, "VRG Music", () -> new app.playback.MusicFragment());
            addRow("vrg_settings", true, "Настройки VRG", () -> new VrgSettingsFragment(null));
            // A null screen makes a row that its setting shows or hides but that does nothing when
            // tapped.
            addRow("new_group", true, "Новая группа", null);
            addRow("saved", true, "Избранное", () -> ChatActivity.forDialogId(self()));
            addRow("wallet", true, "Кошелёк", () -> new org.telegram.ui.Wallet.WalletActivity());
            // Passes the user's own id as user_id, the same argument openUsername uses to open a
            // user's profile.
            addRow("profile", true, "Мой профиль", () -> {
                Bundle own = new Bundle();
                own.putLong("user_id", self());
                return new ProfileActivity(own);
            });
            addRow("fake_profile", true, "Мой фейк-профиль", () -> new app.settings.SupportFragment(1, null));
            addRow("channel", true, "Создать канал", null);
            addRow("contacts", false, "Контакты", null);
            addRow("calls", false, "Звонки", null);
            addRow("qrscan", false, "Сканировать QR", null);
            addRow("ghost", true, "Режим призрака", () -> new app.settings.SettingsSectionFragment(1));
            addRow("readall", true, "Прочитать все", null);
            addRow("addaccount", true, "Добавить аккаунт", null);
            addRow("night", false, "Ночной режим", null);
        }

        /**
         * The tag pairs the settings key with its default, so rebuild can decide visibility from
         * the row alone; rows appear in the order of the calls.
         */
        private void addRow(String key, boolean defaultValue, String title, java.util.function.Supplier<BaseFragment> screen) {
            android.widget.TextView row = new android.widget.TextView(getContext());
            row.setText(title);
            row.setTextSize(android.util.TypedValue.COMPLEX_UNIT_DIP, 16);
            row.setTextColor(org.telegram.ui.ActionBar.Theme.x0(null, org.telegram.ui.ActionBar.Theme.G6, false));
            row.setGravity(android.view.Gravity.CENTER_VERTICAL);
            row.setPadding(org.telegram.messenger.AndroidUtilities.dp(20), 0, org.telegram.messenger.AndroidUtilities.dp(20), 0);
            row.setTag(new Object[]{key, defaultValue});
            if (screen != null) {
                row.setOnClickListener(v -> {
                    // The popup is closed before the new screen is pushed; window stays null until
                    // open has been called.
                    if (window != null) {
                        window.dismiss();
                    }
                    // Each tap calls the Supplier again, so a fresh fragment is built every time
                    // and pushed on the activity held in the static instance.
                    instance.presentFragment(screen.get());
                });
            }
            addView(row, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, org.telegram.messenger.AndroidUtilities.dp(48)));
        }

        /**
         * Evaluated inside the Suppliers, so it uses the account selected at tap time, not at menu
         * creation.
         */
        private static long self() {
            return org.telegram.messenger.UserConfig.getInstance(org.telegram.messenger.UserConfig.selectedAccount).getClientUserId();
        }

        /** The window showing the menu while it is open. */
        public android.widget.PopupWindow window;

        /** Shows the rows whose menu setting is on and hides the others. */
        public void rebuild(boolean animated) {
            // Only children tagged by addRow are changed; any other child keeps its visibility.
            for (int i = 0; i < getChildCount(); i++) {
                View row = getChildAt(i);
                if (row.getTag() instanceof Object[]) {
                    Object[] tag = (Object[]) row.getTag();
                    // The default from addRow goes along with the key, for example false for
                    // contacts and true for saved.
                    boolean visible = app.settings.VrgSettings.isMenuEnabled((String) tag[0], (Boolean) tag[1]);
                    row.setVisibility(visible ? View.VISIBLE : View.GONE);
                }
            }
        }

        /** Opens the menu at the left edge of the activity. */
        public void open(View anchor) {
            // Visibility is refreshed on each open, so settings changed since the last open take
            // effect.
            rebuild(false);
            setBackgroundColor(org.telegram.ui.ActionBar.Theme.x0(null, org.telegram.ui.ActionBar.Theme.a7, false));
            // 280dp wide and full height; the last argument makes the popup focusable, so it
            // receives touches and key presses, including back.
            window = new android.widget.PopupWindow(this, org.telegram.messenger.AndroidUtilities.dp(280),
                    ViewGroup.LayoutParams.MATCH_PARENT, true);
            // Placed at offset 0,0 from the top start corner of the anchor's window.
            window.showAtLocation(anchor, android.view.Gravity.START | android.view.Gravity.TOP, 0, 0);
        }
    }

    public SideMenu drawerLayout;
    /** Account of this window. */
    public int N = org.telegram.messenger.UserConfig.selectedAccount;
    /** Runs when a payment opened from here has been made (e.g. a gift invoice). */
    public Runnable W0;
    /** Set when a premium link was opened from here and the premium state must be reloaded on return. */
    public boolean V0;

    public FrameLayout mainContainer;
    public final ArrayList<BaseFragment> fragmentsStack = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both static references are set first, so fragments created from here can already find
        // the activity.
        instance = this;
        D1 = this;
        drawerLayout = new SideMenu(this);
        mainContainer = new FrameLayout(this);
        setContentView(mainContainer);
        // The first screen opens once the account is signed in and its chats list (their users and chats) is loaded.
        org.telegram.messenger.UserConfig.getInstance(N).whenSignedIn(() -> org.telegram.messenger.MessagesController.getInstance(N).loadDialogs(() -> {
            // The settings screen is pushed first, so a screen named by the launch intent lands
            // above it and back returns to it.
            presentFragment(new VrgSettingsFragment(null));
            openScreen(getIntent());
        }));
    }

    /**
     * Opens the screen that a launch intent names: extra "screen" holds a fragment class (a simple name is taken
     * from org.telegram.ui); all extras (a chat or user id, ...) become the fragment's arguments.
     */
    public boolean openScreen(Intent intent) {
        // Without a screen extra, the intent falls back to its link extra; a null intent opens
        // nothing.
        String screen = intent == null ? null : intent.getStringExtra("screen");
        if (screen == null) {
            return intent != null && openLink(intent.getStringExtra("link"));
        }
        // All extras, including screen itself, become the fragment's arguments.
        Bundle args = intent.getExtras();
        try {
            // A name with a dot is used as a full class name, otherwise it is prefixed, e.g.
            // ProfileActivity becomes org.telegram.ui.ProfileActivity; passing false delays static
            // initialisation until the class is checked to be a fragment.
            Class<?> cls = Class.forName(screen.indexOf('.') >= 0 ? screen : "org.telegram.ui." + screen, false, LaunchActivity.class.getClassLoader());
            if (!BaseFragment.class.isAssignableFrom(cls)) {
                return false;
            }
            BaseFragment fragment;
            try {
                // A constructor taking a Bundle is preferred; a fragment without one is built with
                // no arguments, and the extras are not passed.
                fragment = (BaseFragment) cls.getConstructor(Bundle.class).newInstance(args);
            } catch (NoSuchMethodException e) {
                fragment = (BaseFragment) cls.getConstructor().newInstance();
            }
            return presentFragment(fragment);
        } catch (ReflectiveOperationException | ClassCastException e) {
            return false;
        }
    }

    /**
     * Opens a story album link (extra "link", a path "username/a/albumId"): resolves the username, asks for the
     * peer's story albums and hands the album with that id (null when there is none) to ActionCallback, which
     * opens the profile at the album or shows an error notice. A progress dialog is up meanwhile.
     */
    public boolean openLink(String link) {
        // Uri path segments skip empty parts, so a link path "/name/a/7" gives the three segments
        // name, a and 7.
        java.util.List<String> path = link == null ? null : android.net.Uri.parse(link).getPathSegments();
        // A single segment of 4 to 32 word characters is a bare username and opens a profile
        // instead.
        if (path != null && path.size() == 1 && path.get(0).matches("\\w{4,32}")) {
            return openUsername(path.get(0));
        }
        // At most 9 digits, so the id is at most 999999999 and parseInt below cannot overflow an
        // int.
        if (path == null || path.size() != 3 || !"a".equals(path.get(1)) || !path.get(2).matches("\\d{1,9}")) {
            return false;
        }
        int albumId = Integer.parseInt(path.get(2));
        org.telegram.ui.ActionBar.AlertDialog progress = new org.telegram.ui.ActionBar.AlertDialog(org.telegram.ui.ActionBar.AlertDialog.TYPE_PROGRESS, this, null);
        progress.showDelayed(300);
        j90 dismissProgress = progress::dismiss;
        org.telegram.tgnet.ConnectionsManager connections = org.telegram.tgnet.ConnectionsManager.getInstance(N);
        org.telegram.messenger.MessagesController messages = org.telegram.messenger.MessagesController.getInstance(N);
        org.telegram.tgnet.TLRPC.TL_contacts_resolveUsername resolve = new org.telegram.tgnet.TLRPC.TL_contacts_resolveUsername();
        resolve.username = path.get(0);
        connections.sendRequest(resolve, (response, error) -> {
            if (!(response instanceof org.telegram.tgnet.TLRPC.TL_contacts_resolvedPeer)) {
                // A failed resolve still goes to ActionCallback, with dialog id 0 and a null
                // album.
                new app.actions.ActionCallback(this, dismissProgress, 0L, albumId).a(null);
                return;
            }
            org.telegram.tgnet.TLRPC.TL_contacts_resolvedPeer peer = (org.telegram.tgnet.TLRPC.TL_contacts_resolvedPeer) response;
            messages.putUsers(peer.users, false);
            messages.putChats(peer.chats, false);
            // Users get positive peer ids and chats negative ones; openUsername relies on that
            // sign.
            long dialogId = org.telegram.messenger.PeerUtils.getPeerId(peer.peer);
            org.telegram.tgnet.tl.TL_stories.TL_stories_getAlbums req = new org.telegram.tgnet.tl.TL_stories.TL_stories_getAlbums();
            req.peer = messages.getInputPeer(dialogId);
            connections.sendRequest(req, (albums, albumsError) -> {
                org.telegram.tgnet.tl.TL_stories.TL_storyAlbum found = null;
                if (albums instanceof org.telegram.tgnet.tl.TL_stories.TL_stories_albums) {
                    for (org.telegram.tgnet.tl.TL_stories.TL_storyAlbum album : ((org.telegram.tgnet.tl.TL_stories.TL_stories_albums) albums).albums) {
                        // There is no break, so if several albums share the id the last one wins;
                        // with no match, found stays null.
                        if (album.album_id == albumId) {
                            found = album;
                        }
                    }
                }
                // Also reached when the albums request fails, with found null, so that case goes
                // through ActionCallback too.
                new app.actions.ActionCallback(this, dismissProgress, dialogId, albumId).a(found);
            });
        });
        // True means the requests were sent, not that the album exists; the outcome arrives later
        // through ActionCallback.
        return true;
    }

    /** A public name's link (username, maybe with "?free="): resolves it and opens that user's or chat's profile. */
    private boolean openUsername(String username) {
        org.telegram.tgnet.TLRPC.TL_contacts_resolveUsername resolve = new org.telegram.tgnet.TLRPC.TL_contacts_resolveUsername();
        resolve.username = username;
        org.telegram.tgnet.ConnectionsManager.getInstance(N).sendRequest(resolve, (response, error) -> {
            if (response instanceof org.telegram.tgnet.TLRPC.TL_contacts_resolvedPeer) {
                org.telegram.tgnet.TLRPC.TL_contacts_resolvedPeer peer = (org.telegram.tgnet.TLRPC.TL_contacts_resolvedPeer) response;
                org.telegram.messenger.MessagesController.getInstance(N).putUsers(peer.users, false);
                org.telegram.messenger.MessagesController.getInstance(N).putChats(peer.chats, false);
                long dialogId = org.telegram.messenger.PeerUtils.getPeerId(peer.peer);
                Bundle args = new Bundle();
                // The sign picks the argument, and the absolute value is passed, e.g. -123 gives
                // chat_id 123 and 45 gives user_id 45.
                args.putLong(dialogId > 0 ? "user_id" : "chat_id", Math.abs(dialogId));
                presentFragment(new ProfileActivity(args));
            } else {
                // Shows the server's error text, or the username itself when no error object came
                // back.
                org.telegram.ui.Components.BulletinFactory.X().showError(error != null ? error.text : username, false);
            }
        });
        return true;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A new intent for this running activity pushes its named screen over the current stack
        // instead of starting again.
        openScreen(intent);
    }

    public static LaunchActivity getInstance() {
        return instance;
    }

    /**
     * M, Q and getCurrentFragment all return the same top fragment.
     */
    public static BaseFragment M() {
        return getLastFragment();
    }

    public static BaseFragment Q() {
        return getLastFragment();
    }

    public static BaseFragment getCurrentFragment() {
        return getLastFragment();
    }

    /** Shows {@code fragment} in a sheet over the top screen. */
    public android.app.Dialog showAsSheet(BaseFragment fragment, org.telegram.ui.ActionBar.h2_2 params) {
        BaseFragment last = getLastFragment();
        // Returns null when no screen is open; otherwise the top fragment shows the sheet.
        return last != null ? last.showAsSheet(fragment, params) : null;
    }

    public boolean r0(BaseFragment fragment) {
        return presentFragment(fragment);
    }

    public static BaseFragment getLastFragment() {
        // Reads the volatile field once, so it cannot turn null between the check and the use.
        LaunchActivity activity = instance;
        if (activity == null || activity.fragmentsStack.isEmpty()) {
            return null;
        }
        return activity.fragmentsStack.get(activity.fragmentsStack.size() - 1);
    }

    public boolean presentFragment(BaseFragment fragment) {
        if (fragment == null || isFinishing()) {
            return false;
        }
        // A chat with a password opens only once it is unlocked in this session.
        long lockedId = fragment instanceof ChatActivity ? ((ChatActivity) fragment).getDialogId() : 0;
        // A chat in lockedChats skips the prompt; a fragment that is not a chat is checked with id
        // 0.
        if (app.settings.ChatLockManager.isLocked(lockedId) && !app.settings.ChatLockManager.lockedChats.contains(lockedId)) {
            // On success the same fragment is presented again; false is returned now because
            // nothing has been shown yet.
            app.settings.ChatLockManager.requestUnlock(this, lockedId, () -> presentFragment(fragment), null);
            return false;
        }
        // The activity is attached before onFragmentCreate so the fragment can use it there; a
        // false return leaves the stack untouched.
        fragment.setParentActivity(this);
        if (!fragment.onFragmentCreate()) {
            return false;
        }
        BaseFragment previous = getLastFragment();
        if (previous != null) {
            // The old top is paused before the new page is built.
            previous.onPause();
        }
        fragment.actionBar = fragment.createActionBar(this);
        View content = fragment.createView(this);
        // Fragments that set fragmentView instead of returning a view are handled the same way.
        if (content == null) {
            content = fragment.fragmentView;
        }
        LinearLayout page = new LinearLayout(this);
        page.setOrientation(LinearLayout.VERTICAL);
        page.setBackgroundColor(0xffffffff);
        page.setClickable(true);
        page.addView(fragment.actionBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        if (content != null) {
            // A view still attached to an old parent is detached first, since a View can have only
            // one parent.
            if (content.getParent() instanceof ViewGroup) {
                ((ViewGroup) content.getParent()).removeView(content);
            }
            // A height of 0 with a weight of 1 gives the content all the height left under the
            // action bar.
            page.addView(content, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        }
        if (mainContainer.getChildCount() > 0) {
            // Only the page directly below is hidden; deeper pages were hidden when they stopped
            // being the top.
            mainContainer.getChildAt(mainContainer.getChildCount() - 1).setVisibility(View.GONE);
        }
        // Stack and container are appended together, so index i in fragmentsStack is page i in
        // mainContainer.
        fragmentsStack.add(fragment);
        mainContainer.addView(page, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // onResume comes last, once the page is attached and visible.
        fragment.onResume();
        return true;
    }

    public void removeFragment(BaseFragment fragment) {
        int index = fragmentsStack.indexOf(fragment);
        if (index < 0) {
            return;
        }
        // Removing a page from the middle must not resume the top fragment, which was never
        // paused.
        boolean wasLast = index == fragmentsStack.size() - 1;
        fragment.onPause();
        fragment.onFragmentDestroy();
        fragmentsStack.remove(index);
        // Relies on the index pairing that presentFragment keeps between the list and the
        // container.
        mainContainer.removeViewAt(index);
        if (mainContainer.getChildCount() > 0) {
            mainContainer.getChildAt(mainContainer.getChildCount() - 1).setVisibility(View.VISIBLE);
        }
        BaseFragment last = getLastFragment();
        if (wasLast && last != null) {
            last.onResume();
        }
    }

    @Override
    public void onBackPressed() {
        BaseFragment last = getLastFragment();
        // With a single screen, back goes to the activity and closes it; otherwise the top
        // fragment is closed only when its onBackPressed returns true.
        if (last != null && fragmentsStack.size() > 1) {
            if (last.onBackPressed()) {
                last.finishFragment();
            }
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Back from a payment page: finish what waited for it.
        Runnable afterPayment = W0;
        // Both fields are cleared before the callback runs, so it runs once, and a callback that
        // sets W0 again keeps the new value.
        W0 = null;
        V0 = false;
        if (afterPayment != null) {
            afterPayment.run();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        BaseFragment last = getLastFragment();
        if (last != null) {
            // Activity results go only to the top fragment.
            last.onActivityResultFragment(requestCode, resultCode, data);
        }
    }

    /** The callbacks waiting for the answers to runtime permission requests, by request code. */
    private final android.util.SparseArray<org.telegram.messenger.d20> permissionAnswers = new android.util.SparseArray<>();
    /**
     * Codes start at 100 and grow with each request, so answers to parallel requests do not mix.
     */
    private int nextPermissionRequest = 100;

    /** Asks the system for permissions; the grant results (int[]) go to the callback. */
    public void askPermissions(String[] permissions, org.telegram.messenger.d20 answer) {
        // For example, the first call uses code 100 and the next one 101.
        int code = nextPermissionRequest++;
        permissionAnswers.put(code, answer);
        requestPermissions(permissions, code);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        org.telegram.messenger.d20 answer = permissionAnswers.get(requestCode);
        // Each callback is removed on its first answer; an answer with an unknown code is ignored.
        permissionAnswers.remove(requestCode);
        if (answer != null) {
            answer.a(grantResults);
        }
    }

    @Override
    protected void onDestroy() {
        if (instance == this) {
            instance = null;
        }
        if (D1 == this) {
            D1 = null;
        }
        super.onDestroy();
    }
}

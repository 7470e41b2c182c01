package app.callback;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.vrgclient.messenger.beta.R;

import org.telegram.messenger.MessagesController;
import org.telegram.messenger.UserObject;
import org.telegram.messenger.d20;
import org.telegram.tgnet.TLRPC;
import org.telegram.ui.ActionBar.ActionBar;
import org.telegram.ui.ActionBar.BaseFragment;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.ActionBar.m3_2;
import org.telegram.ui.ActionBar.n3_2;
import org.telegram.ui.ActionBar.r3_2;
import org.telegram.ui.ActionBar.s3_2;
import org.telegram.ui.ActionBar.u3_2;
import org.telegram.ui.ActionBar.u6_2;
import org.telegram.ui.LaunchActivity;
import org.telegram.ui.web.t0_2;

/**
 * A bot's web app shown as a sheet over a chat: a title bar (close, "Reload", "Minimise"), the bot's page with
 * its load progress, the page's state, the answers the app got and its bottom buttons. It opens from a bot
 * chat's "Open app" and, once minimised, comes back from the chat's strip of minimised apps.
 * Robolectric's web view loads no page and runs no script, so the controls under the page stand for what the
 * page asks through its script: "Location" (the page asks for the device location), "Camera" (the app's QR
 * scanner asks for the camera), "Motion" (the page listens to the device's rotation) and a note field that the
 * main button "Save" writes to the bot's storage.
 */
public class WebAppSheet extends Dialog {
    /** The app's short info. */
    public static class AppInfo {
        public String title;
    }

    /** The container the user can swipe. */
    public static class SwipeContainer extends FrameLayout {
        public boolean allowSwipes = true;

        public SwipeContainer(Context context) {
            super(context);
        }

        public void setAllowSwipes(boolean allow) {
            allowSwipes = allow;
        }
    }

    /** The storage key the note field is saved under. */
    private static final String NOTE_KEY = "note";

    public final u6_2 resourcesProvider;
    public Activity parentActivity;
    public boolean restoredFromState;
    public boolean customBackground;
    public int backgroundColor;
    public int actionBarColor;
    public int navigationColor;
    public boolean needsCloseConfirmation;
    public boolean settingsAvailable;
    public boolean backButtonShown;
    public Object stateExtras;
    public boolean fullscreenRequested;
    public boolean fullscreen;
    public boolean orientationLocked;
    public SensorController sensorController;
    public int currentAccount;
    public Runnable dismissListener;
    public boolean overlayShown;
    public boolean overlayExpanded;
    public long botId;
    public AppInfo appInfo;
    public BaseFragment parentFragment;
    public WebAppSession session;
    public Object savedState;
    /** The bot's page: its web container and load progress. */
    public final BotWebPage page;
    public final org.telegram.ui.web.x0_2 webViewContainer;
    public final SwipeContainer swipeContainer;
    public final ActionBar actionBar;
    public org.telegram.messenger.e2_2 header;
    public final BottomButtonsView bottomButtons;
    public org.telegram.ui.a3_2 titleOverlay;
    public final Paint backgroundPaint = new Paint();
    /** The bot's location and camera permissions, and the store of its values (made when attached). */
    public PermissionState locationPermission;
    public PermissionState cameraPermission;
    public KeyValueCallback storage;
    /** What the page was told about its location request, or null before it asked. */
    public String locationAnswer;
    public final EditText noteField;
    private final TextView stateView;
    private final TextView answersView;
    private final TextView storageView;

    public WebAppSheet(Context context, u6_2 resourcesProvider) {
        super(context);
        this.resourcesProvider = resourcesProvider;
        page = new BotWebPage(context, currentAccount, 0);
        webViewContainer = page.webContainer;
        page.progressView.setVisibility(View.GONE);
        swipeContainer = new SwipeContainer(context);
        swipeContainer.addView(page);
        actionBar = new ActionBar(context);
        actionBar.setBackButtonImage(R.drawable.ic_close_white);
        actionBar.setTitleColor(0xff222222);
        actionBar.setActionBarMenuOnItemClick(new ActionBar.ActionBarMenuOnItemClick() {
            @Override
            public void onItemClick(int id) {
                if (id == -1) {
                    if (sensorController != null && sensorController.sensorManager != null) {
                        sensorController.paused = true;
                        for (android.hardware.SensorEventListener listener : new android.hardware.SensorEventListener[]{sensorController.accelerometerListener,
                                sensorController.gyroscopeListener, sensorController.orientationListener, sensorController.motionListener}) {
                            if (listener != null) {
                                sensorController.sensorManager.unregisterListener(listener);
                            }
                        }
                    }
                    dismiss();
                }
            }
        });
        actionBar.s().addView(menuItem(context, "Reload", v -> reload()), new LinearLayout.LayoutParams(-2, -1));
        actionBar.s().addView(menuItem(context, "Minimise", v -> minimise()), new LinearLayout.LayoutParams(-2, -1));
        bottomButtons = new BottomButtonsView(context);
        bottomButtons.buttons[0].contentView.setOnClickListener(v -> saveNote());

        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setBackgroundColor(0xffffffff);
        content.addView(actionBar, new LinearLayout.LayoutParams(-1, org.telegram.messenger.AndroidUtilities.dp(56)));
        content.addView(swipeContainer, new LinearLayout.LayoutParams(-1, org.telegram.messenger.AndroidUtilities.dp(160)));
        stateView = new TextView(context);
        content.addView(stateView);
        LinearLayout requests = new LinearLayout(context);
        requests.addView(menuItem(context, "Location", v -> askLocation()), new LinearLayout.LayoutParams(0, -2, 1f));
        requests.addView(menuItem(context, "Camera", v -> askCamera()), new LinearLayout.LayoutParams(0, -2, 1f));
        requests.addView(menuItem(context, "Motion", v -> startMotion()), new LinearLayout.LayoutParams(0, -2, 1f));
        content.addView(requests);
        answersView = new TextView(context);
        content.addView(answersView);
        noteField = new EditText(context);
        noteField.setHint("Note");
        content.addView(noteField, new LinearLayout.LayoutParams(-1, -2));
        storageView = new TextView(context);
        content.addView(storageView);
        content.addView(bottomButtons, new LinearLayout.LayoutParams(-1, -2));
        setContentView(content);
    }

    private static TextView menuItem(Context context, String text, View.OnClickListener click) {
        TextView item = new TextView(context);
        item.setText(text);
        item.setGravity(Gravity.CENTER);
        item.setPadding(24, 12, 24, 12);
        item.setOnClickListener(click);
        return item;
    }

    /**
     * Adds the web app's openers to a chat: over the messages the strip of minimised apps (a tab restores its
     * sheet), and, when the server says the chat's user is a bot, "Open app" in the title bar.
     */
    public static void addOpeners(org.telegram.ui.ChatActivity chat, ViewGroup frame) {
        Context context = frame.getContext();
        r3_2 strip = new r3_2(context, chat);
        n3_2.getInstance().w = strip;
        frame.addView(strip, 0, new LinearLayout.LayoutParams(-1, -2));
        long userId = chat.dialogId;
        if (userId <= 0) {
            return;
        }
        TextView open = menuItem(context, "Open app", v -> open(chat, userId));
        open.setTextColor(0xffffffff);
        open.setVisibility(View.GONE);
        chat.actionBar.s().addView(open, new LinearLayout.LayoutParams(-2, -1));
        TLRPC.TL_users_getFullUser req = new TLRPC.TL_users_getFullUser();
        req.id = new TLRPC.TL_inputUser();
        req.id.user_id = userId;
        chat.getConnectionsManager().sendRequest(req, (response, error) -> {
            if (response instanceof TLRPC.TL_users_userFull) {
                chat.getMessagesController().putUsers(((TLRPC.TL_users_userFull) response).users, false);
                TLRPC.User user = chat.getMessagesController().getUser(userId);
                if (user != null && user.bot) {
                    open.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /** Opens the web app of a bot over the fragment and starts loading its page. */
    public static WebAppSheet open(BaseFragment fragment, long botId) {
        WebAppSheet sheet = new WebAppSheet(fragment.getContext(), fragment.getResourceProvider());
        sheet.parentActivity = fragment.getParentActivity();
        WebAppSession session = new WebAppSession();
        session.account = fragment.getCurrentAccount();
        session.botId = botId;
        sheet.currentAccount = session.account;
        sheet.webViewContainer.setWebView(new t0_2(fragment.getContext()));
        sheet.setActionBarColor(Theme.w0(Theme.d6, sheet.resourcesProvider), false, false);
        ButtonState save = new ButtonState();
        save.text = "Save";
        save.visible = true;
        save.color = 0xff3d95e8;
        save.textColor = 0xffffffff;
        sheet.bottomButtons.state.mainButton = save;
        ButtonBinder.bind(sheet.bottomButtons.buttons[0].contentView, save, false);
        sheet.attach(fragment, session);
        sheet.reload();
        sheet.show();
        return sheet;
    }

    /** Restarts the page's load (ActionRunnable 0): the progress starts again from 0 and the page is bound to the bot. */
    public void reload() {
        new ActionRunnable(0, page, false).run();
        showState();
    }

    /** The page asks for the device location; the page is told whether it may use it (CallbackTask 0). */
    private void askLocation() {
        ask(Manifest.permission.ACCESS_FINE_LOCATION, new CallbackTask(0, locationPermission, (org.telegram.ui.web.n_2) (asked, granted) -> {
            locationAnswer = granted ? "allowed" : "denied";
            showAnswers();
        }));
    }

    /** The app's QR scanner asks for the camera; the permission follows the answer (CallbackTask 1). */
    private void askCamera() {
        ask(Manifest.permission.CAMERA, new CallbackTask(1, cameraPermission, (Runnable) this::showAnswers));
    }

    /** Answers at once when the permission is held, else asks the system and hands its answer on. */
    private void ask(String permission, d20 answer) {
        if (parentActivity.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED) {
            answer.a(new int[]{PackageManager.PERMISSION_GRANTED});
            return;
        }
        ((LaunchActivity) parentActivity).askPermissions(new String[]{permission}, answer);
    }

    /** The page starts listening to the device's rotation sensor. */
    private void startMotion() {
        if (sensorController != null) {
            return;
        }
        SensorController sensors = new SensorController();
        sensors.sensorManager = (SensorManager) getContext().getSystemService(Context.SENSOR_SERVICE);
        sensors.rotationSensor = sensors.sensorManager.getDefaultSensor(Sensor.TYPE_GAME_ROTATION_VECTOR);
        sensors.orientationListener = new OrientationListener();
        sensors.orientationListener.onChange = this::showState;
        sensors.orientationRate = 60;
        sensorController = sensors;
        if (sensors.rotationSensor != null) {
            sensors.sensorManager.registerListener(sensors.orientationListener, sensors.rotationSensor, SensorController.toSensorDelay(sensors.orientationRate));
        }
        showState();
    }

    /** The main button: the note is written to the bot's storage (CallbackTask 3). */
    private void saveNote() {
        new CallbackTask(3, storage, NOTE_KEY).a(noteField.getText().toString());
        showStorage();
    }

    /**
     * Minimises the sheet: its state is kept (the page paused with its sensors, the page's picture taken for the
     * tab with CallbackTask 16) and its tab shows in the chat's strip.
     */
    public m3_2 minimise() {
        m3_2 state = new m3_2();
        state.a = session;
        state.b = (t0_2) webViewContainer.getWebView();
        state.d = webViewContainer.getBotUser();
        state.title = String.valueOf(actionBar.getTitle());
        state.j = needsCloseConfirmation;
        state.k = settingsAvailable;
        state.l = swipeContainer.allowSwipes;
        state.p = -1;
        state.o = customBackground;
        state.r = backgroundColor;
        state.s = navigationColor;
        state.t = webViewContainer.O;
        state.x = webViewContainer.b != null ? webViewContainer.b : "{}";
        state.u = backButtonShown;
        state.v = dismissListener;
        state.w = bottomButtons.state;
        state.y = stateExtras;
        state.z = fullscreen;
        state.B = fullscreenRequested;
        state.C = orientationLocked;
        state.D = Theme.I.q();
        state.G = overlayShown;
        state.H = overlayExpanded;
        state.K = sensorController;
        if (sensorController != null && !sensorController.paused) {
            sensorController.paused = true;
            SensorManager manager = sensorController.sensorManager;
            if (manager != null) {
                for (android.hardware.SensorEventListener listener : new android.hardware.SensorEventListener[]{sensorController.accelerometerListener,
                        sensorController.gyroscopeListener, sensorController.orientationListener, sensorController.motionListener}) {
                    if (listener != null) {
                        manager.unregisterListener(listener);
                    }
                }
            }
        }
        state.L = noteField.getText().toString();
        if (state.b != null) {
            state.b.onPause();
            s3_2 capture = new s3_2();
            capture.view = state.b;
            state.b.setDrawingFromOverlay(true);
            Bitmap picture = Bitmap.createBitmap(Math.max(1, state.b.getWidth()), Math.max(1, state.b.getHeight()), Bitmap.Config.ARGB_8888);
            state.b.draw(new Canvas(picture));
            new CallbackTask(16, state, capture).a(picture);
        }
        n3_2.getInstance().add(state);
        dismiss();
        return state;
    }

    /** A tab of the strip was pressed: its sheet is built again from the saved state over the strip's screen (CallbackTask 15), then the tab closes (CallbackTask 17). */
    public static void restore(r3_2 strip, u3_2 tab) {
        n3_2 keeper = n3_2.getInstance();
        keeper.w = strip;
        new CallbackTask(15, keeper, tab.state).a(strip.fragment);
        new CallbackTask(17, strip, tab).a(!keeper.sheets.contains(tab.state));
    }

    public void setCustomBackground(int color, boolean animated) {
        backgroundColor = color;
        backgroundPaint.setColor(color);
    }

    public void setActionBarColor(int color, boolean custom, boolean animated) {
        actionBarColor = color;
        actionBar.setBackgroundColor(color);
    }

    public void setNavigationColor(int color, boolean animated) {
        navigationColor = color;
    }

    public void applyFullscreen(boolean fullscreen, boolean animated, Object insets) {
        this.fullscreen = fullscreen;
    }

    /** Shows the bot's app for the session: its title, permissions and storage. */
    public void attach(BaseFragment fragment, WebAppSession session) {
        this.parentFragment = fragment;
        this.session = session;
        botId = session.botId;
        page.currentAccount = currentAccount;
        page.botId = botId;
        TLRPC.User bot = MessagesController.s1(currentAccount).a2(botId);
        actionBar.setTitle(hasAppTitle() ? appInfo.title : bot != null ? UserObject.getUserName(bot) : "");
        locationPermission = new PermissionState("location_" + botId);
        locationPermission.listeners.add(this::showAnswers);
        cameraPermission = new PermissionState("camera_" + botId);
        cameraPermission.listeners.add(this::showAnswers);
        storage = new KeyValueCallback(new KeyValueCallback.Owner(new KeyValueStorage("webapp_storage_" + botId)));
    }

    public void createTitleOverlay() {
        if (titleOverlay == null) {
            titleOverlay = new org.telegram.ui.a3_2(getContext());
        }
    }

    public boolean hasAppTitle() {
        return appInfo != null && appInfo.title != null;
    }

    /** Takes back what the sheet kept when minimised: the note being typed. */
    public void restoreState(Object state) {
        savedState = state;
        if (state instanceof String) {
            noteField.setText((String) state);
        }
    }

    @Override
    public void show() {
        if (webViewContainer.getWebView() != null) {
            // The page's load progress moves the bar; a finished load hides it and shows the page again.
            webViewContainer.getWebView().setWebChromeClient(new android.webkit.WebChromeClient() {
                @Override
                public void onProgressChanged(android.webkit.WebView view, int progress) {
                    page.progressView.setLoadProgress(progress / 100f);
                    if (progress >= 100) {
                        page.progressView.setVisibility(View.GONE);
                        view.animate().alpha(1f).start();
                    }
                }
            });
        }
        if (sensorController != null) {
            sensorController.orientationListener.onChange = this::showState;
        }
        showState();
        showAnswers();
        showStorage();
        super.show();
    }

    private void showState() {
        TLRPC.User bot = webViewContainer.getBotUser();
        StringBuilder text = new StringBuilder("Page of ").append(bot != null ? UserObject.getUserName(bot) : "no bot");
        if (webViewContainer.getWebView() instanceof t0_2) {
            text.append(", loads: ").append(((t0_2) webViewContainer.getWebView()).reloads);
        }
        if (restoredFromState) {
            text.append(", restored");
        }
        if (sensorController != null) {
            float[] rotation = sensorController.orientationListener.rotation;
            text.append(sensorController.paused ? ", motion paused" : ", motion on");
            if (rotation != null) {
                text.append(String.format(java.util.Locale.US, " (%.2f, %.2f)", rotation[0], rotation[1]));
            }
        }
        if (webViewContainer.lastScript != null) {
            text.append(": ").append(webViewContainer.lastScript);
        }
        stateView.setText(text);
    }

    private void showAnswers() {
        if (locationPermission == null) {
            return;
        }
        answersView.setText("Location: " + (locationAnswer != null ? locationAnswer : "not asked")
                + ", camera: " + (cameraPermission.granted ? "allowed" : "not allowed"));
    }

    private void showStorage() {
        if (storage == null) {
            return;
        }
        String note = storage.owner.storage.getValue(NOTE_KEY);
        storageView.setText("Stored note: " + (note != null ? note : "none"));
    }
}

package app.vrgclient.messenger.beta.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSensor;
import org.telegram.ui.LaunchActivity;

/**
 * Not a unit test (surefire does not pick it up by name): launched by {@link Start}. Stores the strings of
 * {@code app.prefs} ("file:key=value,...") as data of an earlier run, starts LaunchActivity
 * with the extras of {@code app.extras} ("key=value,..."; whole numbers go in as longs), then takes the
 * steps of {@code app.steps} in order ("click:Text", "prefs:file" (prints a stored preferences file), "type:words", "key:ctrl+S" (a hardware key), "tap:x,y" (dp in
 * the top window), "notification:Action" (a button of a posted notification), "wait:seconds" (the clock moves on), "shot:file.png" (a screenshot now), "tilt:x,y" (a reading of the
 * device's rotation sensor), "longclick:Text", "scroll:Text" (the list scrolls it into view), "swipe:Text" (a finger
 * moved right across it), "drag:Text>Other" (held, then moved onto the other), "pick:/path/file" (the system's chooser
 * answers the pending pick with that file's uri), "back", separated by ';'), printing the
 * texts of every open window after each, and writes a screenshot of the top window to {@code app.out}.
 * The step "a11y:TEXT>forward" (or ">backward") acts as an accessibility service would: it performs
 * ACTION_SCROLL_FORWARD (BACKWARD) on the shown view whose accessibility content description contains TEXT (a
 * slider moves one step) and prints the view's new description and range.
 * The step "permission:allow" or "permission:deny" answers the app's last runtime permission request as the
 * system's dialog would (allow grants the permissions first). The step "keyboard:300" shows the on-screen
 * keyboard 300dp high ("keyboard:0" hides it): the top window is handed insets with that IME inset, as the
 * system does.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@org.robolectric.annotation.Config(application = AppScreen.StoredDataApplication.class)
public class AppScreen {

    /** The app, started with the data of an earlier run ({@code app.prefs}, {@code app.data}) already stored. */
    public static class StoredDataApplication extends org.telegram.messenger.ApplicationLoader {
        @Override
        public void onCreate() {
            if (!System.getProperty("app.data", "").isEmpty()) {
                // the app's data folder is DIR itself: as on a device it keeps its place from one start to the next,
                // so a path the app stored still holds (the package's files are those of every context of the app)
                File dir = new File(System.getProperty("app.data")).getAbsoluteFile();
                dir.mkdirs();
                Object apk = org.robolectric.util.ReflectionHelpers.getField(getBaseContext(), "mPackageInfo");
                org.robolectric.util.ReflectionHelpers.setField(apk, "mDataDir", dir.getPath());
                org.robolectric.util.ReflectionHelpers.setField(apk, "mDataDirFile", dir);
                getApplicationInfo().dataDir = dir.getPath();
            }
            String[] stored = System.getProperty("app.prefs", "").split(":", 2);
            if (stored.length == 2) {
                android.content.SharedPreferences.Editor editor = getSharedPreferences(stored[0], 0).edit();
                for (String pair : stored[1].split(",")) editor.putString(pair.split("=", 2)[0], pair.split("=", 2)[1]);
                editor.apply();
            }
            super.onCreate();
        }
    }

    @Test
    public void run() throws Exception {
        RuntimeEnvironment.setQualifiers(System.getProperty("app.qualifiers", "w360dp-h640dp-xhdpi"));
        // The music sites' local stand-in, and audio that Robolectric's MediaPlayer can "play" (10 s).
        musicserver.MusicServer.start();
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(10000, 0));
        // frames wait for the clock instead of moving it on (an endless title marquee ran it on seconds a round)
        org.robolectric.shadows.ShadowChoreographer.setPaused(true);
        // the device has a rotation sensor (the share sheet's motion effect reads it)
        shadowOf(sensorManager()).addSensor(ShadowSensor.newInstance(Sensor.TYPE_GAME_ROTATION_VECTOR));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LaunchActivity.class);
        putExtras(intent, System.getProperty("app.extras", ""));
        Activity activity = Robolectric.buildActivity(LaunchActivity.class, intent).setup().get();
        // as after a step: print soon (a notice shown at the start is still up), then again if the windows changed
        idle(5);
        System.out.println("Start: " + activity.getClass().getName());
        String first = windowTexts();
        System.out.print(first);
        idle(35);
        String settled = windowTexts();
        if (!settled.equals(first)) System.out.print("Later:\n" + settled);
        for (String step : System.getProperty("app.steps", "").split(";")) {
            step = step.trim();
            if (step.isEmpty()) continue;
            System.out.println("Step: " + step);
            if (!takeStep(activity, step)) {
                throw new IllegalStateException("nothing to act on for step '" + step + "'");
            }
            // print soon (short-lived notices such as bulletins are still up), then again once
            // delayed work has landed, if the windows changed by then
            idle(5);
            String soon = windowTexts();
            System.out.print(soon);
            idle(35);
            String later = windowTexts();
            if (!later.equals(soon)) System.out.print("Later:\n" + later);
        }
        screenshot(activity, System.getProperty("app.out", "target/screen.png"));
        if (!System.getProperty("app.data", "").isEmpty()) {
            // the storage writes still queued (preferences' apply) land in DIR before the app ends
            idle(5);
        }
    }

    /** Writes a PNG of the top window. */
    static void screenshot(Activity activity, String path) throws java.io.IOException {
        View top = topWindow(activity);
        File out = new File(path).getAbsoluteFile();
        out.getParentFile().mkdirs();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, top.getWidth()), Math.max(1, top.getHeight()), Bitmap.Config.ARGB_8888);
        top.draw(new Canvas(bitmap));
        try (FileOutputStream os = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
        }
        System.out.println("Screenshot: " + out + " (" + bitmap.getWidth() + "x" + bitmap.getHeight() + ")");
    }

    static void putExtras(Intent intent, String extras) {
        for (String pair : extras.split(",")) {
            int eq = pair.indexOf('=');
            if (eq <= 0) continue;
            String key = pair.substring(0, eq).trim(), value = pair.substring(eq + 1).trim();
            if (value.matches("-?\\d+")) intent.putExtra(key, Long.parseLong(value));
            else intent.putExtra(key, value);
        }
    }

    static boolean takeStep(Activity activity, String step) throws Exception {
        if (step.equals("back")) {
            activity.onBackPressed();
            return true;
        }
        if (step.startsWith("permission:")) {
            // the system's permission dialog: answers the activity's last request ("allow" grants it, "deny" refuses)
            org.robolectric.shadows.ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
            if (request == null) return false;
            boolean allow = step.substring(11).equals("allow");
            if (allow) shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
            int[] results = new int[request.requestedPermissions.length];
            java.util.Arrays.fill(results, allow ? 0 : -1);
            answerPermissions(activity, request.requestCode, request.requestedPermissions, results);
            return true;
        }
        if (step.startsWith("click:")) {
            View view = findText(step.substring(6));
            for (View root : view == null ? windows() : new ArrayList<View>()) {
                View own = findDescribed(root, step.substring(6));
                if (own != null) view = own;
            }
            while (view != null && !view.isClickable()) {
                view = view.getParent() instanceof View ? (View) view.getParent() : null;
            }
            return view != null && view.performClick();
        }
        if (step.startsWith("longclick:")) {
            View view = findText(step.substring(10));
            while (view != null && !view.isLongClickable()) {
                view = view.getParent() instanceof View ? (View) view.getParent() : null;
            }
            return view != null && view.performLongClick();
        }
        if (step.startsWith("scroll:")) {
            // "scroll:Text": the list around the view showing Text scrolls it into view
            View view = findText(step.substring(7));
            return view != null && view.requestRectangleOnScreen(new android.graphics.Rect(0, 0, view.getWidth(), view.getHeight()), true);
        }
        if (step.startsWith("swipe:")) {
            View view = findText(step.substring(6));
            if (view == null) return false;
            float[] from = centre(view);
            gesture(view.getRootView(), from, new float[]{from[0] + view.getRootView().getWidth() * 0.8f, from[1]}, 0);
            return true;
        }
        if (step.startsWith("drag:")) {
            String[] texts = step.substring(5).split(">");
            View view = findText(texts[0]), target = findText(texts[1]);
            if (view == null || target == null) return false;
            gesture(view.getRootView(), centre(view), centre(target), ViewConfiguration.getLongPressTimeout() + 100);
            return true;
        }
        if (step.startsWith("type:")) {
            EditText field = null;
            for (View root : windows()) {
                // the topmost window with a field wins: its focused field, else its first
                View focused = root.findFocus();
                EditText own = focused instanceof EditText ? (EditText) focused : firstOf(root, EditText.class);
                if (own != null) field = own;
            }
            if (field == null) return false;
            field.setText(step.substring(5));
            return true;
        }
        if (step.startsWith("key:")) {
            String name = step.substring(4);
            boolean ctrl = name.startsWith("ctrl+");
            int code = KeyEvent.keyCodeFromString("KEYCODE_" + name.substring(ctrl ? 5 : 0).toUpperCase());
            View top = topWindow(activity);
            int meta = ctrl ? KeyEvent.META_CTRL_ON : 0;
            top.dispatchKeyEvent(new KeyEvent(0, 0, KeyEvent.ACTION_DOWN, code, 0, meta));
            top.dispatchKeyEvent(new KeyEvent(0, 0, KeyEvent.ACTION_UP, code, 0, meta));
            return code != KeyEvent.KEYCODE_UNKNOWN;
        }
        if (step.startsWith("tap:")) {
            String[] xy = step.substring(4).split(",");
            float density = activity.getResources().getDisplayMetrics().density;
            float x = Float.parseFloat(xy[0].trim()) * density, y = Float.parseFloat(xy[1].trim()) * density;
            View top = topWindow(activity);
            top.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
            top.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, x, y, 0));
            return true;
        }
        if (step.startsWith("keyboard:")) {
            // the system's part when the on-screen keyboard opens or closes: the top window gets its new insets
            int height = Math.round(Float.parseFloat(step.substring(9).trim()) * activity.getResources().getDisplayMetrics().density);
            topWindow(activity).dispatchApplyWindowInsets(new android.view.WindowInsets.Builder()
                    .setInsets(android.view.WindowInsets.Type.ime(), android.graphics.Insets.of(0, 0, 0, height))
                    .setVisible(android.view.WindowInsets.Type.ime(), height > 0).build());
            return true;
        }
        if (step.startsWith("pick:")) {
            // the system's chooser: the pending pick (startActivityForResult) is answered with the file's uri
            org.robolectric.shadows.ShadowActivity.IntentForResult pending = shadowOf(activity).getNextStartedActivityForResult();
            if (pending == null) return false;
            File file = new File(step.substring(5).trim());
            if (!file.isAbsolute()) {
                // a file the app saved: taken in its own external files folder; a '*' picks the newest match
                file = new File(activity.getExternalFilesDir(null), file.getPath());
                String glob = file.getName().replace(".", "\\.").replace("*", ".*");
                File[] matches = file.getParentFile().listFiles((d, n) -> n.matches(glob));
                for (File m : matches == null ? new File[0] : matches) {
                    file = !file.exists() || m.lastModified() >= file.lastModified() ? m : file;
                }
            }
            Intent picked = new Intent().setData(android.net.Uri.fromFile(file));
            shadowOf(activity).receiveResult(pending.intent, Activity.RESULT_OK, picked);
            return true;
        }
        if (step.startsWith("shot:")) {
            screenshot(activity, step.substring(5));
            return true;
        }
        if (step.startsWith("prefs:")) {
            System.out.println("Stored " + step.substring(6) + ": " + new java.util.TreeMap<>(
                    RuntimeEnvironment.getApplication().getSharedPreferences(step.substring(6), 0).getAll()));
            return true;
        }
        if (step.equals("network:off")) {
            musicserver.MusicServer.stop();
            return true;
        }
        if (step.startsWith("wait:")) {
            for (int i = Integer.parseInt(step.substring(5).trim()); i > 0; i--) {
                shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
                startServices();
                Thread.sleep(20);
            }
            return true;
        }
        if (step.startsWith("tilt:")) {
            String[] xy = step.substring(5).split(",");
            Sensor sensor = sensorManager().getDefaultSensor(Sensor.TYPE_GAME_ROTATION_VECTOR);
            float[] values = {Float.parseFloat(xy[0].trim()), Float.parseFloat(xy[1].trim()), 0f};
            shadowOf(sensorManager()).sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(sensor).setValues(values).build());
            return true;
        }
        if (step.startsWith("page:") || step.startsWith("js:")) {
            // the web engine's part, which Robolectric's WebView does not play: "page:N" reports the
            // shown page N% loaded (finished at 100); "js:EVENT" is the page's script calling the
            // registered script bridge with the event (other text arguments empty)
            android.webkit.WebView web = null;
            for (View root : windows()) {
                android.webkit.WebView own = firstOf(root, android.webkit.WebView.class);
                if (own != null) web = own;
            }
            if (web == null) return false;
            if (step.startsWith("page:")) {
                int progress = Integer.parseInt(step.substring(5).trim());
                if (shadowOf(web).getWebChromeClient() != null) shadowOf(web).getWebChromeClient().onProgressChanged(web, progress);
                if (progress >= 100 && shadowOf(web).getWebViewClient() != null) shadowOf(web).getWebViewClient().onPageFinished(web, web.getUrl());
                return true;
            }
            Field field = org.robolectric.shadows.ShadowWebView.class.getDeclaredField("javascriptInterfaces");
            field.setAccessible(true);
            boolean called = false;
            for (Object bridge : ((Map<?, ?>) field.get(shadowOf(web))).values()) {
                for (java.lang.reflect.Method method : bridge.getClass().getMethods()) {
                    if (!method.isAnnotationPresent(android.webkit.JavascriptInterface.class)) continue;
                    Object[] args = new Object[method.getParameterCount()];
                    java.util.Arrays.fill(args, "");
                    if (args.length > 0) args[0] = step.substring(3);
                    method.invoke(bridge, args);
                    called = true;
                }
            }
            return called;
        }
        if (step.startsWith("a11y:")) {
            String[] parts = step.substring(5).split(">");
            View view = null;
            for (View root : windows()) {
                View own = findDescribed(root, parts[0]);
                if (own != null) view = own;
            }
            int action = parts.length > 1 && parts[1].trim().equals("backward")
                    ? android.view.accessibility.AccessibilityNodeInfo.ACTION_SCROLL_BACKWARD
                    : android.view.accessibility.AccessibilityNodeInfo.ACTION_SCROLL_FORWARD;
            if (view == null || !view.performAccessibilityAction(action, null)) return false;
            android.view.accessibility.AccessibilityNodeInfo info = view.createAccessibilityNodeInfo();
            android.view.accessibility.AccessibilityNodeInfo.RangeInfo range = info.getRangeInfo();
            System.out.println("Described: " + info.getContentDescription() + (range == null ? ""
                    : String.format(java.util.Locale.US, " (%.2f of %.1f-%.1f)", range.getCurrent(), range.getMin(), range.getMax())));
            return true;
        }
        if (step.startsWith("notification:")) {
            for (Notification n : notifications()) {
                for (Notification.Action action : n.actions == null ? new Notification.Action[0] : n.actions) {
                    if (action.title.toString().equals(step.substring(13))) {
                        try {
                            action.actionIntent.send();
                        } catch (PendingIntent.CanceledException e) {
                            return false;
                        }
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /** Hands a permission answer to the activity as the system does: the pending request ends, then the activity hears the results. */
    public static void answerPermissions(Activity activity, int requestCode, String[] permissions, int[] results) throws ReflectiveOperationException {
        Field pending = Activity.class.getDeclaredField("mHasCurrentPermissionsRequest");
        pending.setAccessible(true);
        pending.setBoolean(activity, false);
        activity.onRequestPermissionsResult(requestCode, permissions, results);
    }

    static float[] centre(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        return new float[]{at[0] + view.getWidth() / 2f, at[1] + view.getHeight() / 2f};
    }

    /** A finger put down at one point, held for holdMs, then moved in ten steps to the other and lifted. */
    static void gesture(View root, float[] from, float[] to, long holdMs) {
        long down = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, from[0], from[1], 0));
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(holdMs));
        for (int i = 1; i <= 10; i++) {
            float x = from[0] + (to[0] - from[0]) * i / 10, y = from[1] + (to[1] - from[1]) * i / 10;
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(16));
            root.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, x, y, 0));
        }
        root.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, to[0], to[1], 0));
    }

    static SensorManager sensorManager() {
        return RuntimeEnvironment.getApplication().getSystemService(SensorManager.class);
    }

    static List<Notification> notifications() {
        NotificationManager manager = RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class);
        return shadowOf(manager).getAllNotifications();
    }

    static View topWindow(Activity activity) {
        List<View> windows = windows();
        return windows.isEmpty() ? activity.getWindow().getDecorView() : windows.get(windows.size() - 1);
    }

    /** The topmost shown TextView whose text equals the given one (or else contains it). */
    static View findText(String text) {
        List<View> windows = windows();
        for (int pass = 0; pass < 2; pass++) {
            for (int i = windows.size() - 1; i >= 0; i--) {
                View found = findText(windows.get(i), text, pass == 1);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static View findText(View v, String text, boolean contains) {
        if (!v.isShown()) return null;
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = g.getChildCount() - 1; i >= 0; i--) {
                View found = findText(g.getChildAt(i), text, contains);
                if (found != null) return found;
            }
        }
        if (v instanceof TextView) {
            String s = ((TextView) v).getText().toString();
            if (contains ? s.contains(text) : s.equals(text)) return v;
        }
        return null;
    }

    /** The first shown view whose accessibility content description (as its delegate gives it) contains the text. */
    private static View findDescribed(View v, String text) {
        if (!v.isShown()) return null;
        CharSequence description = v.createAccessibilityNodeInfo().getContentDescription();
        if (description != null && description.toString().contains(text)) return v;
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View found = findDescribed(g.getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static <T extends View> T firstOf(View v, Class<T> type) {
        if (!v.isShown()) return null;
        if (type.isInstance(v)) return type.cast(v);
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                T found = firstOf(g.getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Lets the main thread run what is due, moving the clock on 200 ms a round so delays and server replies land. */
    static void idle(int rounds) throws Exception {
        for (int i = 0; i < rounds; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200));
            startServices();
            Thread.sleep(50);
        }
    }

    private static final Map<String, ServiceController<? extends Service>> services = new HashMap<>();

    /** Does the system's part for services the app started: creates each once, then hands it every start. */
    private static void startServices() throws ClassNotFoundException {
        Intent started;
        while ((started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
            String name = started.getComponent().getClassName();
            ServiceController<? extends Service> service = services.get(name);
            if (service == null || service.get() == null) {
                service = Robolectric.buildService(Class.forName(name).asSubclass(Service.class), started).create();
                services.put(name, service);
            }
            service.withIntent(started).startCommand(0, 1);
        }
    }

    /** The root views of all open windows (activity, dialogs, popups, sheets), bottom first. */
    @SuppressWarnings("unchecked")
    static List<View> windows() {
        try {
            Class<?> global = Class.forName("android.view.WindowManagerGlobal");
            Object instance = global.getMethod("getInstance").invoke(null);
            Field views = global.getDeclaredField("mViews");
            views.setAccessible(true);
            return new ArrayList<>((List<View>) views.get(instance));
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    static String windowTexts() {
        StringBuilder out = new StringBuilder();
        for (View root : windows()) {
            if (!root.isShown()) continue;
            out.append("Window: ").append(root.getClass().getSimpleName()).append('\n');
            printTexts(root, out);
        }
        for (Notification n : notifications()) {
            out.append("Notification: ").append(n.extras.getCharSequence(Notification.EXTRA_TITLE)).append(" / ")
                    .append(n.extras.getCharSequence(Notification.EXTRA_TEXT));
            for (Notification.Action action : n.actions == null ? new Notification.Action[0] : n.actions) {
                out.append(" [").append(action.title).append(']');
            }
            out.append('\n');
        }
        return out.toString();
    }

    private static void printTexts(View v, StringBuilder out) {
        if (!v.isShown()) return;
        if (v instanceof TextView) {
            TextView t = (TextView) v;
            String hint = t.getText().length() == 0 && t.getHint() != null ? " (hint: " + t.getHint() + ")" : "";
            if (t.getText().length() > 0 || !hint.isEmpty()) {
                out.append("  ").append(v.getClass().getSimpleName()).append(": ").append(t.getText()).append(hint).append('\n');
            }
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) printTexts(g.getChildAt(i), out);
        }
    }
}

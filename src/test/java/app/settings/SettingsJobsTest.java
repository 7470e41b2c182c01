/*
 * Robolectric tests that run each settings job end to end: switches, dialogs, the deleted-message
 * log, chat and master passwords, time shift, badges, fonts, update check, backup, clipboard,
 * cookie export and audio effects. The static helpers here are shared with SettingsEffectsTest.
 * windows reads the framework's list of window root views, top searches it from the newest window
 * down with find, and click taps the first clickable ancestor of a label and then runs the main
 * looper. Work on MessageHistoryDb's worker is flushed with drain. playServerSchedule restarts the
 * stub server and connection and moves the clock so its schedule plays out in an open chat.
 */
package app.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.telegram.messenger.AppContextHolder;
import org.telegram.ui.ActionBar.AlertDialog;
import org.telegram.ui.ActionBar.BaseFragment;
import org.telegram.ui.ChatActivity;
import org.telegram.ui.LaunchActivity;

/** The settings jobs, each run through the screens and classes of app.settings. */
@RunWith(RobolectricTestRunner.class)
public class SettingsJobsTest {
    private LaunchActivity activity;

    @Before
    public void start() {
        VrgSettings.prefs = null;                              // this test's application, fresh preferences
        // Nulling the instance makes getInstance build a database for this test's application.
        MessageHistoryDb.instance = null;
        activity = testing.ServerReplies.launch(null);
        idle();
    }

    /**
     * idle runs what the main looper has due now, without moving its clock.
     */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets the given single-thread executor finish what it has, then runs the main looper. */
    static void drain(java.util.concurrent.ExecutorService worker) throws Exception {
        // On a single-thread executor, an empty job queued behind everything else finishes only
        // after the earlier jobs; get gives up with a TimeoutException after 5 s. idle then runs
        // anything those jobs posted to the main thread.
        worker.submit(() -> { }).get(5, TimeUnit.SECONDS);
        idle();
    }

    @SuppressWarnings("unchecked")
    static List<View> windows() throws Exception {
        // WindowManagerGlobal is hidden from the SDK, so its singleton and its mViews list of
        // window root views are reached by reflection. The list is copied so the caller walks a
        // fixed snapshot.
        Class<?> global = Class.forName("android.view.WindowManagerGlobal");
        Object instance = global.getMethod("getInstance").invoke(null);
        Field views = global.getDeclaredField("mViews");
        views.setAccessible(true);
        return new ArrayList<>((List<View>) views.get(instance));
    }

    static <T extends View> T find(View v, Class<T> cls, String text) {
        // When a text is given, only a TextView whose text contains it can match, whatever cls is.
        // The search is depth-first and returns the first hit in child order.
        if (cls.isInstance(v) && (text == null || (v instanceof TextView && ((TextView) v).getText().toString().contains(text)))) {
            return cls.cast(v);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T found = find(((ViewGroup) v).getChildAt(i), cls, text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The view of that class (and text) in the topmost window that has one. */
    static <T extends View> T top(Class<T> cls, String text) throws Exception {
        List<View> w = windows();
        // Windows are listed in the order they were added, so walking from the end checks a
        // dialog's window before the activity's.
        for (int i = w.size() - 1; i >= 0; i--) {
            T found = find(w.get(i), cls, text);
            if (found != null) return found;
        }
        return null;
    }

    static void click(String text) throws Exception {
        // The label itself is often not clickable, so parents are climbed to the first clickable
        // one. assertNotNull names the missing label when nothing matches.
        View view = top(TextView.class, text);
        assertNotNull(text, view);
        while (!view.isClickable()) view = (View) view.getParent();
        view.performClick();
        idle();
    }

    BaseFragment open(BaseFragment fragment) {
        activity.presentFragment(fragment);
        idle();
        return fragment;
    }

    @Test
    public void sectionSwitchIsStoredAndShown() throws Exception {
        open(new SettingsSectionFragment(1));
        // The stored value is read before the tap and must be flipped after it, so the test holds
        // whatever the starting value is.
        boolean before = VrgSettings.getPrefs().getBoolean("ghost_typing", false);
        click("Не показывать «печатает…»");
        assertEquals(!before, VrgSettings.getPrefs().getBoolean("ghost_typing", false));
    }

    @Test
    public void vrgPlusSwitchesTurnOffOnTheFirstTap() throws Exception {
        open(new SettingsSectionFragment(4));
        click("Разрешить копирование и пересылку");
        click("Отключить рекламу");
        // disable_ads is read with default true, so only a stored false passes; both switches must
        // be off after a single tap each.
        assertFalse(VrgSettings.isBypassNoForwards());
        assertFalse(VrgSettings.getPrefs().getBoolean("disable_ads", true));
    }

    @Test
    public void autoReplyGreetingIsSavedFromItsDialog() throws Exception {
        open(new AutoReplyFragment());
        click("Текст приветствия");
        // The first EditText in the topmost window is the one in the greeting dialog.
        top(EditText.class, null).setText("Привет, я занят");
        click("Сохранить");
        assertEquals("Привет, я занят", VrgSettings.getPrefs().getString("autoreply_text", ""));
        // The saved text must also appear on the screen.
        assertNotNull(top(TextView.class, "Привет, я занят"));
    }

    @Test
    public void deletedMessageIsLoggedShownAndCleared() throws Exception {
        MessageHistoryDb db = MessageHistoryDb.getInstance();
        // The row is written on the worker, and drain waits for it before the screen reads the
        // log.
        MessageHistoryDb.worker.execute(new DbWriteTask(db, 0, 1002L, 55, 1_700_000_000L, "секретный текст"));
        drain(MessageHistoryDb.worker);
        open(new DeletedMessagesFragment());
        assertNotNull(top(TextView.class, "секретный текст"));
        // The title counts saved rows, here one.
        assertNotNull(top(TextView.class, "Удалённые (1)"));
        click("Очистить удалённые");
        // Any worker job the clear button queued is drained before checking that the text is gone
        // and that a reopened screen shows the empty note.
        drain(MessageHistoryDb.worker);
        assertNull(top(TextView.class, "секретный текст"));
        open(new DeletedMessagesFragment());
        assertNotNull(top(TextView.class, "пока нет сохранённых"));
    }

    /** A fresh server and connection (the server's schedule starts with the connection), then the clock moved on. */
    static void playServerSchedule(int seconds) throws Exception {
        // Both static maps are emptied so the next getInstance builds a new connection, and with
        // it a new server schedule.
        for (Class<?> c : new Class<?>[]{server.StubServer.class, org.telegram.tgnet.ConnectionsManager.class}) {
            Field f = c.getDeclaredField(c == server.StubServer.class ? "servers" : "instances");
            f.setAccessible(true);
            ((java.util.Map<?, ?>) f.get(null)).clear();
        }
        org.telegram.tgnet.ConnectionsManager.getInstance(0);
        // Each second of looper time is followed by 20 ms of real sleep for other threads, so 92
        // seconds take about 1.8 s of real time.
        for (int i = 0; i < seconds; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
            Thread.sleep(20);
        }
    }

    @Test
    public void messageDeletedAndEditedByTheOtherSideIsKept() throws Exception {
        open(ChatActivity.forDialogId(1002));
        playServerSchedule(92);
        // The lookup is retried, with any exception counting as not yet, until the "/where 🗑" text
        // shows; the worker is then drained so the log holds the deletion.
        testing.ServerReplies.await(() -> {
            try {
                return top(TextView.class, "/where 🗑") != null;
            } catch (Exception e) {
                return false;
            }
        });
        drain(MessageHistoryDb.worker);
        MessageHistoryDb db = MessageHistoryDb.getInstance();
        // One deleted id must be logged for chat 1002 and the other message's text must still be
        // shown. The first entry of the first edit history must hold the given text.
        assertEquals(1, db.getDeletedIds(0, 1002L).size());
        assertNotNull(top(TextView.class, "The bus leaves at 9"));
        assertEquals("Are you still coming?", db.editHistory.values().iterator().next().get(0).text);
        open(new DeletedMessagesFragment());
        assertNotNull(top(TextView.class, "Удалённые (1)"));
    }

    @Test
    public void autoReplyGreetsOnceAndAnswersACommand() throws Exception {
        // Cooldowns are static, so one left by an earlier test could hold back the greeting.
        AutoReplyPrefs.cooldowns.clear();
        // apply is enough here, as SharedPreferences updates its in-memory values at once. The
        // command setting maps "/where" to its answer with " -> ".
        VrgSettings.getPrefs().edit().putBoolean("autoreply_on", true).putString("autoreply_text", "Busy, back soon")
                .putString("autoreply_cmds", "/where -> Lake station, gate 2").apply();
        playServerSchedule(72);
        // The chat's last messages are read straight from the stub server with a history request
        // for user 1002, limit 10. The list is rebuilt on every wait round until the command's
        // answer is among them.
        org.telegram.tgnet.TLRPC.TL_messages_getHistory req = new org.telegram.tgnet.TLRPC.TL_messages_getHistory();
        req.peer = new org.telegram.tgnet.TLRPC.TL_inputPeerUser();
        req.peer.user_id = 1002;
        req.limit = 10;
        List<String> texts = new ArrayList<>();
        testing.ServerReplies.await(() -> {
            texts.clear();
            for (org.telegram.tgnet.TLRPC.Message m : ((org.telegram.tgnet.TLRPC.messages_Messages) server.StubServer.forAccount(0).handle(req)).messages) {
                texts.add(m.message);
            }
            return texts.contains("Lake station, gate 2");
        });
        // The greeting must appear exactly once among those messages.
        assertEquals(1, java.util.Collections.frequency(texts, "Busy, back soon"));
    }

    @Test
    public void clearingOneChatDropsOnlyItsSavedDeletedMessages() throws Exception {
        MessageHistoryDb db = MessageHistoryDb.getInstance();
        MessageHistoryDb.worker.execute(new DbWriteTask(db, 0, 1002L, 7, 1_700_000_000L, "a"));
        MessageHistoryDb.worker.execute(new DbWriteTask(db, 0, 1003L, 8, 1_700_000_000L, "b"));
        drain(MessageHistoryDb.worker);
        ChatActivity chat = (ChatActivity) open(ChatActivity.forDialogId(1002));
        // Action 0 on chat 1002 is run on the test thread.
        new ChatActionTask(0, 1002L, chat, 0).run();
        // The latch is counted down by a job posted to stageQueue after the action, so it opens
        // once that queue reaches it; the wait is capped at 5 s. Only chat 1002's rows may then be
        // gone, and chat 1003 keeps its one.
        java.util.concurrent.CountDownLatch done = new java.util.concurrent.CountDownLatch(1);
        org.telegram.messenger.Utilities.stageQueue.postRunnable(done::countDown);
        assertTrue(done.await(5, TimeUnit.SECONDS));
        assertTrue(db.getDeletedIds(0, 1002L).isEmpty());
        assertEquals(1, db.getDeletedIds(0, 1003L).size());
    }

    @Test
    public void chatReadExceptionIsSetAndListedInGhostSection() throws Exception {
        ChatActivity chat = (ChatActivity) open(ChatActivity.forDialogId(1002));
        // Action 1 must set ghost mode 1 for 1002, and section 1 must then list the per-chat
        // exceptions.
        new ChatActionTask(0, 1002L, chat, 1).run();
        assertEquals(1, GhostChatPrefs.getGhostMode(1002));
        open(new SettingsSectionFragment(1));
        assertNotNull(top(TextView.class, "Исключения по чатам"));
    }

    @Test
    public void chatPasswordIsSetCheckedAndCleared() throws Exception {
        ChatActivity chat = (ChatActivity) open(ChatActivity.forDialogId(-2001));
        // The dialog is built by hand with its own EditText, so DialogShowListener can be driven
        // directly; showing the dialog fires the listener.
        EditText field = new EditText(activity);
        AlertDialog dialog = new AlertDialog.Builder(activity).setView(field).setPositiveButton("OK", null).create();
        dialog.setOnShowListener(new DialogShowListener(-2001, field, null, dialog, chat, false));
        dialog.show();
        idle();
        dialog.d(DialogInterface_BUTTON_POSITIVE).performClick();
        assertTrue(dialog.isShowing());                       // empty password refused
        // "4321" must lock -2001, and only that password must verify.
        field.setText("4321");
        dialog.d(DialogInterface_BUTTON_POSITIVE).performClick();
        assertTrue(ChatLockManager.isLocked(-2001));
        assertTrue(ChatLockManager.verifyPassword(-2001, "4321"));
        assertFalse(ChatLockManager.verifyPassword(-2001, "1111"));

        boolean[] opened = {false};
        ChatLockManager.lockedChats.clear();                  // "lock all chats now"
        // requestUnlock must show a password field. A wrong entry sets the field's error and
        // leaves the callback unrun; the right one runs it.
        ChatLockManager.requestUnlock(activity, -2001, () -> opened[0] = true, null);
        idle();
        EditText unlock = top(EditText.class, null);
        unlock.setText("1111");
        click("Открыть");
        assertEquals("Неверный пароль", unlock.getError().toString());
        unlock.setText("4321");
        click("Открыть");
        assertTrue(opened[0]);

        ChatLockManager.unlock(-2001);
        assertFalse(ChatLockManager.isLocked(-2001));
    }

    @Test
    public void lockedChatOpensOnlyWithItsPassword() throws Exception {
        // The lock is stored as ChatLockManager.sha256 of "1234" under prefKey(1002). Opening chat
        // 1002 must then stop at the password prompt, and a wrong password keeps it there.
        VrgSettings.getPrefs().edit().putString(ChatLockManager.prefKey(1002), ChatLockManager.sha256("1234")).apply();
        ChatLockManager.lockedChats.clear();
        open(ChatActivity.forDialogId(1002));
        assertFalse(LaunchActivity.getLastFragment() instanceof ChatActivity);
        top(EditText.class, null).setText("1111");
        click("Открыть");
        assertFalse(LaunchActivity.getLastFragment() instanceof ChatActivity);
        top(EditText.class, null).setText("1234");
        click("Открыть");
        assertTrue(LaunchActivity.getLastFragment() instanceof ChatActivity);
        LaunchActivity.getLastFragment().finishFragment();
        // Section 6's lock-all button must make the chat ask again, even though it was just
        // unlocked.
        open(new SettingsSectionFragment(6));
        click("Заблокировать все чаты сейчас");
        open(ChatActivity.forDialogId(1002));
        assertFalse(LaunchActivity.getLastFragment() instanceof ChatActivity);
        assertNotNull(top(TextView.class, "Чат защищён паролем"));
    }

    /**
     * DialogInterface.BUTTON_POSITIVE is -1; this alias is what the chat-password test passes to
     * dialog.d.
     */
    private static final int DialogInterface_BUTTON_POSITIVE = android.content.DialogInterface.BUTTON_POSITIVE;

    @Test
    public void masterAndAccountPasswordsAreSetCheckedAndCleared() throws Exception {
        PasscodeUtils.setMasterPassword("secret");
        open(new SettingsSectionFragment(6));
        click("Мастер-пароль VRG");                           // gated by the current master password
        EditText gate = top(EditText.class, null);
        gate.setText("wrong");
        click("Подтвердить");
        assertEquals("Неверный пароль", gate.getError().toString());
        gate.setText("secret");
        click("Подтвердить");
        top(EditText.class, null).setText("");                // the new password: empty removes it
        click("Подтвердить");
        assertFalse(PasscodeUtils.hasMasterPassword());
        assertNotNull(top(TextView.class, "не задан"));

        // The stored hash is sha256Hex of "vrg:acc:1001:pw", and checkAccountPassword(1001, "pw")
        // must accept it while "other" is refused.
        VrgSettings.getPrefs().edit().putString(PasscodeUtils.lockPrefKey(1001), PasscodeUtils.sha256Hex("vrg:acc:1001:pw")).apply();
        assertTrue(PasscodeUtils.checkAccountPassword(1001, "pw"));
        assertFalse(PasscodeUtils.checkAccountPassword(1001, "other"));
        PasscodeUtils.clearAccountLock(1001);
        assertFalse(PasscodeUtils.hasAccountLock(1001));
    }

    @Test
    public void fakeUsernameIsSavedWithoutAt() throws Exception {
        // A leading @ typed in the field must be dropped before saving, and any saved field makes
        // hasFakeProfile true.
        open(new SupportFragment(1, null));
        click("Юзернейм");
        top(EditText.class, null).setText("@ghost_user");
        click("Сохранить");
        assertEquals("ghost_user", FakeProfileUtils.getUsername());
        assertTrue(FakeProfileUtils.hasFakeProfile());
    }

    @Test
    public void timeShiftMovesTheDefaultTimeZone() {
        TimeZone original = TimeZone.getDefault();
        try {
            // The default zone is pinned to GMT and defaultTimeZone nulled, so the shift starts
            // from a known base.
            TimeZone.setDefault(TimeZone.getTimeZone("GMT"));
            VrgSettings.defaultTimeZone = null;
            SettingsSectionFragment fragment = (SettingsSectionFragment) open(new SettingsSectionFragment(4));
            // Option index 2 of {-60, 0, 90} is 90 minutes. It must be stored, and the default
            // zone's raw offset must become 90 * 60_000 = 5_400_000 ms.
            new ChoiceClickListener2(fragment, new int[]{-60, 0, 90}, 0).onClick(null, 2);
            assertEquals(90, VrgSettings.getPrefs().getInt("time_shift_min", 0));
            assertEquals(90 * 60_000, TimeZone.getDefault().getRawOffset());
        } finally {
            // Both are restored even on failure, since the default time zone is process-wide and
            // would shift later tests.
            VrgSettings.defaultTimeZone = null;
            TimeZone.setDefault(original);
        }
    }

    @Test
    public void roundQualityRaisesTheSizeLimitsAndIdsGiveMilestoneDates() {
        // With the account's photoSizeLimit at 1280, quality 0 must keep that limit and quality 2
        // must raise it to 3500.
        org.telegram.messenger.MessagesController.forAccount(0).photoSizeLimit = 1280;
        VrgSettings.getPrefs().edit().putInt("round_quality", 0).apply();
        assertEquals(1280, VrgSettings.getMaxPhotoSize(0));
        VrgSettings.getPrefs().edit().putInt("round_quality", 2).apply();
        assertEquals(3500, VrgSettings.getMaxPhotoSize(0));
        // Ids 100_000_000 and 7_000_000_000 must each give a date, and the two dates must differ.
        String older = VrgSettings.formatMilestoneDate(100_000_000L);
        String newer = VrgSettings.formatMilestoneDate(7_000_000_000L);
        assertNotNull(older);
        assertNotEquals(older, newer);
    }

    @Test
    public void badgesComeFromTheCacheFile() throws Exception {
        // The cache file holds an object entry with type, num and icon, and two bare strings;
        // "dev" must be accepted as a bare type.
        Files.write(new File(AppContextHolder.getFilesDir(), "vrg_badges_cache2.json").toPath(),
                "{\"42\":{\"type\":\"luna\",\"num\":3,\"icon\":\"moon\"},\"43\":\"dev\",\"44\":\"admin\"}".getBytes("UTF-8"));
        // With cacheLoaded false and the cache empty, getBadge has only the file to answer from.
        BadgeUtils.cacheLoaded = false;
        BadgeUtils.badgeCache.clear();
        assertEquals("luna", BadgeUtils.getBadge(42).type);
        assertEquals("dev", BadgeUtils.getBadge(43).type);
        assertNull(BadgeUtils.getBadge(44));                   // unknown badge types are dropped
    }

    @Test
    public void interFontsLoadFromAssets() {
        FontLoader.loaded = false;
        FontLoader.load();
        assertNotNull(FontLoader.regularTypeface);
        assertNotNull(FontLoader.mediumTypeface);
    }

    @Test
    public void updateCheckOffersTheServersNewerRelease() throws Exception {
        // The update task runs on the test thread. The dialog is then polled for up to 50 rounds
        // of a 20 ms sleep and a looper run, about 1 s, and afterwards checkInFlight must be false
        // again.
        new updates.UpdateTask(activity, 2).run();
        for (int i = 0; i < 50 && top(TextView.class, "Доступно обновление") == null; i++) {
            Thread.sleep(20);
            idle();
        }
        assertNotNull(top(TextView.class, "Доступно обновление 1.0.8"));
        assertFalse(UpdateChecker.checkInFlight);
    }

    @Test
    public void backupRoundTripsPreferences() throws Exception {
        // A string and an int are both stored, so the round trip checks both types. Export must
        // write the text into getBackupFile(), and import must bring both back after they were
        // changed.
        VrgSettings.getPrefs().edit().putString("title_custom_text", "Мой клиент").putInt("deleted_dim", 2).apply();
        open(new SettingsSectionFragment(5));
        click("Экспорт настроек VRG");
        File backup = VrgSettings.getBackupFile();
        assertTrue(new String(Files.readAllBytes(backup.toPath()), "UTF-8").contains("Мой клиент"));
        VrgSettings.getPrefs().edit().putString("title_custom_text", "другое").putInt("deleted_dim", 0).apply();
        click("Импорт настроек VRG");
        assertEquals("Мой клиент", VrgSettings.getPrefs().getString("title_custom_text", ""));
        assertEquals(2, VrgSettings.getPrefs().getInt("deleted_dim", 0));
    }

    @Test
    public void supportAddressIsCopied() throws Exception {
        open(new SupportFragment(0, null));
        // Tapping the label must copy its address to the clipboard; the first item of the primary
        // clip is read back.
        click("TON");
        ClipboardManager cm = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("ton-address.example", cm.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void youtubeSignInStoresTheCookieFile() throws Exception {
        YoutubeLoginFragment fragment = (YoutubeLoginFragment) open(new YoutubeLoginFragment(null));
        android.webkit.CookieManager cm = android.webkit.CookieManager.getInstance();
        // Two cookies are set for the site, then onPageFinished is called with a mobile page
        // address and a null WebView.
        cm.setCookie("https://www.youtube.com", "SID=abc123");
        cm.setCookie("https://www.youtube.com", "PREF=f1");
        new app.web.FragmentWebViewClient(fragment, 5).onPageFinished(null, "https://m.youtube.com/");
        idle();
        String file = new String(Files.readAllBytes(new File(AppContextHolder.getFilesDir(), "vrg_youtube_cookies.txt").toPath()), "UTF-8");
        // The file must use the tab-separated cookie-file layout: a header line, then lines of
        // domain, subdomain flag, path and secure flag, with name and value later on the line.
        assertTrue(file.startsWith("# Netscape HTTP Cookie File"));
        assertTrue(file.contains(".youtube.com\tTRUE\t/\tTRUE") && file.contains("SID\tabc123"));
    }

    @Test
    public void bassBoostRaisesALowToneAndNeutralSettingsOnlySoftClip() {
        // 9600 samples of a 60 Hz sine at 48 kHz last 0.2 s, 12 full cycles, with a peak of 8000.
        short[] tone = new short[9600];
        for (int i = 0; i < tone.length; i++) tone[i] = (short) (8000 * Math.sin(2 * Math.PI * 60 * i / 48000.0));
        ByteBuffer plain = pcm(tone), bassy = pcm(tone);
        // One copy goes through neutral settings and one with 12 as the third argument; process
        // takes the byte count, here 19200.
        new AudioEffectProcessor(48000, 0, 0, 0, 0, false).process(plain.capacity(), plain);
        new AudioEffectProcessor(48000, 0, 12, 0, 0, false).process(bassy.capacity(), bassy);
        assertEquals(8000, peak(plain), 250);                 // only the tanh soft clip
        assertTrue(peak(bassy) > 14000);                       // +12 dB shelf: about twice the level
    }

    @Test
    public void voiceMessageRecordedInAChatPassesTheVoiceChanger() throws Exception {
        VrgSettings.getPrefs().edit().putBoolean("voice_changer_enabled", true).putInt("voice_pitch", 0).putInt("voice_bass", 12)
                .putInt("voice_treble", 0).putInt("voice_echo", 0).apply();
        short[] tone = new short[9600];
        for (int i = 0; i < tone.length; i++) tone[i] = (short) (8000 * Math.sin(2 * Math.PI * 60 * i / 48000.0));
        // The recording gets a 44-byte little-endian wave header: one channel, 16 bits, 48000 Hz,
        // byte rate 96000 = 48000 × 2 and block align 2. The 19200 data bytes follow.
        ByteBuffer wav = ByteBuffer.allocate(44 + tone.length * 2).order(ByteOrder.LITTLE_ENDIAN);
        wav.putInt(0x46464952).putInt(36 + tone.length * 2).putInt(0x45564157).putInt(0x20746d66).putInt(16).putShort((short) 1)
                .putShort((short) 1).putInt(48000).putInt(96000).putShort((short) 2).putShort((short) 16).putInt(0x61746164).putInt(tone.length * 2);
        for (short t : tone) wav.putShort(t);
        File recording = File.createTempFile("mic", ".wav");
        Files.write(recording.toPath(), wav.array());
        open(ChatActivity.forDialogId(1002));
        // The 🎤 tap starts an activity for result, which is answered with this file's address.
        click("🎤");
        org.robolectric.shadows.ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        shadowOf(activity).receiveResult(pick.intent, android.app.Activity.RESULT_OK, new android.content.Intent().setData(android.net.Uri.fromFile(recording)));
        String[] sent = new String[1];
        // The sent voice file is found by its "voice_" name among AccountController.sentFiles.
        testing.ServerReplies.await(() -> {
            for (String path : org.telegram.messenger.AccountController.sentFiles.values()) {
                if (new File(path).getName().startsWith("voice_")) sent[0] = path;
            }
            return sent[0] != null;
        });
        // The data bytes after the 44-byte header are sliced out. A slice starts big-endian, so
        // its order is set back to little-endian before peak reads it.
        ByteBuffer samples = ByteBuffer.wrap(Files.readAllBytes(new File(sent[0]).toPath()), 44, tone.length * 2).slice();
        assertTrue(peak(samples.order(ByteOrder.LITTLE_ENDIAN)) > 14000);  // the +12 dB bass shelf was applied
    }

    /**
     * peak skips the first 4800 samples, 0.1 s at 48 kHz, and reads the rest with absolute
     * indexes, so the buffer's position does not matter. For 9600 samples it scans indexes 4800 to
     * 9599.
     */
    private static int peak(ByteBuffer b) {
        int max = 0;
        for (int i = 4800; i < b.capacity() / 2; i++) max = Math.max(max, Math.abs(b.getShort(i * 2)));
        return max;
    }

    private static ByteBuffer pcm(short[] samples) {
        // A direct little-endian buffer is filled and then rewound to position 0, so process sees
        // every sample from the start.
        ByteBuffer b = ByteBuffer.allocateDirect(samples.length * 2).order(ByteOrder.LITTLE_ENDIAN);
        for (short s : samples) b.putShort(s);
        b.rewind();
        return b;
    }
}

package testing;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.telegram.messenger.UserConfig;
import org.telegram.tgnet.TLRPC;
import org.telegram.ui.LaunchActivity;

import server.StubServer;

/** Waits for the server stand-in's replies, which land on the UI thread from the network thread. */
public final class ServerReplies {

    private ServerReplies() {
    }

    /** Runs the UI thread's work until done holds (3 s at most), then asserts it. */
    public static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    /** Starts LaunchActivity with the launch intent (null: none) and waits for its first screen: it opens once the account is signed in and its chats are loaded. */
    public static LaunchActivity launch(Intent intent) {
        LaunchActivity activity = Robolectric.buildActivity(LaunchActivity.class, intent).setup().get();
        // signed in as the server's own user (an earlier test of the run may have left the account without its reply)
        if (!UserConfig.isActivated(0)) {
            TLRPC.TL_users_getFullUser self = new TLRPC.TL_users_getFullUser();
            self.id = new TLRPC.TL_inputUserSelf();
            UserConfig.getInstance(0).setCurrentUser(((TLRPC.TL_users_userFull) StubServer.forAccount(0).handle(self)).users.get(0));
        }
        try {
            await(() -> !activity.fragmentsStack.isEmpty());
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
        return activity;
    }
}

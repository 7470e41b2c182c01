package org.telegram.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.telegram.tgnet.TLRPC;

/** A channel's boost screen loading its status from the server (CallbackTask 20). */
@RunWith(RobolectricTestRunner.class)
public class BoostStatusScreenTest {

    @Test
    public void statusFromTheServerSetsTheLevelOfScreenAndChat() throws Exception {
        testing.ServerReplies.launch(new Intent().putExtra("screen", "ad_2").putExtra("chat_id", 2003L));
        ad_2 screen = (ad_2) LaunchActivity.getLastFragment();
        for (int i = 0; i < 300 && screen.Q.loading; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The seeded account gave one boost to "Open chat": level 1, copied into the chat with flag 0x400.
        TLRPC.Chat chat = screen.getMessagesController().getChat(2003L);
        assertEquals(1, screen.c.boosts);
        assertEquals("Level 1", screen.levelView.getText().toString());
        assertEquals(1, chat.level);
        assertTrue((chat.flags & 0x400) != 0);
        assertTrue(screen.Q.isEnabled());
    }
}

/*
 * Opens the ad_2 screen for chat 2003 against the stub server. It polls the main looper up to 300
 * times at 10 ms intervals until the screen's c field is filled. It then taps the row labelled
 * "Boosts" and checks the resulting alert dialog and the boost panel. If c is still null after
 * about three seconds, the click runs anyway and the assertions fail.
 */
package org.telegram.ui;

import static testing.Views.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** The boost screen's "Boosts" row showing the boost sheet for the loaded status (CallbackDispatcher 11). */
@RunWith(RobolectricTestRunner.class)
public class BoostsSheetTest {

    @Test
    public void boostsRowShowsTheSheetWithLevelAndBoostsAndEndsTheListsLoading() throws Exception {
        testing.ServerReplies.launch(new Intent().putExtra("screen", "ad_2").putExtra("chat_id", 2003L));
        ad_2 screen = (ad_2) LaunchActivity.getLastFragment();
        for (int i = 0; i < 300 && screen.c == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        find(screen.getFragmentView(), "Boosts").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The dialog's message reads "1 / 1" for the status loaded from the server.
        assertEquals("1 / 1", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertNotNull(screen.boostPanel.boostsResult);
        // Showing the sheet also leaves boostsResult set and ends the panel list's loading state.
        assertFalse(screen.boostPanel.listView.loading);
    }
}

/*
 * Tests DialogsFragment against the stub data in two ways: archiving a chat from its row menu with
 * undo plus the search status line, and the night theme switch recolouring the rows, the search
 * hint and an open drop-down. Both tests launch the fragment through LaunchActivity. The first
 * polls the main looper until the controller's dialogOrder has entries. The theme test applies
 * Theme.I in a finally block so the tests that follow start from it.
 */
package org.telegram.ui;

import static testing.Views.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.telegram.messenger.DialogNames;
import org.telegram.messenger.SharedConfig;
import org.telegram.tgnet.TLRPC;
import org.telegram.ui.ActionBar.AlertDialog;
import org.telegram.ui.Components.UndoView;

@RunWith(RobolectricTestRunner.class)
public class DialogsFragmentTest {

    @Test
    public void rowMenuArchivesWithUndoAndTheSearchCountsMatches() throws InterruptedException {
        // With archiveHidden false, the archive row is shown in the list, where the test expects
        // it to take the top place.
        SharedConfig.archiveHidden = false;
        Intent intent = new Intent().putExtra("screen", "DialogsFragment");
        testing.ServerReplies.launch(intent);
        DialogsFragment f = (DialogsFragment) LaunchActivity.getLastFragment();
        // Polls up to 300 times with 10 ms sleeps, so the wait is bounded at about three seconds.
        for (int i = 0; i < 300 && f.getMessagesController().dialogOrder.isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        TLRPC.Dialog first = f.dialogs.get(0);
        int before = f.dialogs.size();
        // The row is found by the name DialogNames gives, the same text the list displays.
        String name = DialogNames.getName(first.id, 0, false);

        find(f.fragmentView, name).performClick();
        AlertDialog menu = (AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        find(menu.getWindow().getDecorView(), "Archive").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // After archiving, dialogFolders maps the chat's id to folder 1.
        assertEquals(Integer.valueOf(1), f.getMessagesController().dialogFolders.get(first.id));
        // The archive row took the chat's place at the top; the undo bar tells of it.
        assertTrue(f.dialogs.get(0) instanceof TLRPC.TL_dialogFolder);
        // The size is unchanged because the archive row takes the place of the chat that left.
        assertEquals(before, f.dialogs.size());
        assertTrue(find(f.fragmentView, "Archived chats") != null);
        UndoView undo = f.getUndoView();
        assertTrue(undo.isShown() && undo.getText().toString().endsWith("Undo"));

        undo.performClick();
        // Undo removes the folder mapping and puts the same dialog back at the top, again without
        // changing the count.
        assertFalse(f.getMessagesController().dialogFolders.containsKey(first.id));
        assertEquals(first, f.dialogs.get(0));
        assertEquals(before, f.dialogs.size());

        f.searchView.G.setText(name);
        // The status line must report a positive match number, the total equal to the count taken
        // before archiving, and the query name.
        assertTrue(f.searchStatus.getText().toString().matches("Поиск [1-9]\\d* / " + before + ": " + name));
    }

    @Test
    public void nightThemeRecoloursTheMusicRowAndTheSearch() {
        testing.ServerReplies.launch(new Intent().putExtra("screen", "DialogsFragment"));
        DialogsFragment f = (DialogsFragment) LaunchActivity.getLastFragment();
        int dayText = find(f.fragmentView, "VRG Music").getCurrentTextColor();
        // the drop-down is open while the theme switches
        f.searchView.G.setText("Ol");
        shadowOf(Looper.getMainLooper()).idle();
        // The drop-down's rows are reached through the framework's private mPopup field, since no
        // public accessor returns that list.
        android.widget.ListView rows = ((android.widget.ListPopupWindow) org.robolectric.util.ReflectionHelpers.getField(f.searchView.G, "mPopup")).getListView();
        assertEquals(dayText, find(rows, "Oleg").getCurrentTextColor());
        find(f.fragmentView, "Night theme").performClick();
        // Idling 300 ms lets the theme switch finish applying before the colours are read.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(300));
        try {
            assertTrue(org.telegram.ui.ActionBar.Theme.isDark());
            // The expected colours come from Theme.x0 under the active theme rather than
            // constants. The night text colour must differ from the day one so that the equality
            // checks prove a change.
            int nightText = org.telegram.ui.ActionBar.Theme.x0(null, org.telegram.ui.ActionBar.Theme.G6, false);
            assertTrue(nightText != dayText);
            assertEquals(nightText, find(f.fragmentView, "VRG Music").getCurrentTextColor());
            assertEquals(org.telegram.ui.ActionBar.Theme.x0(null, org.telegram.ui.ActionBar.Theme.y6, false), f.searchView.G.getCurrentHintTextColor());
            assertEquals(org.telegram.ui.ActionBar.Theme.x0(null, org.telegram.ui.ActionBar.Theme.a7, false),
                    ((android.graphics.drawable.GradientDrawable) f.searchView.G.getDropDownBackground()).getColor().getDefaultColor());
            // A drop-down row that was open during the switch is recoloured too.
            assertEquals(nightText, find(rows, "Oleg").getCurrentTextColor());
        } finally {
            org.telegram.ui.ActionBar.Theme.applyTheme(org.telegram.ui.ActionBar.Theme.I);
        }
    }
}

/*
 * Exercises click handling on three screens opened through the app start: a music row tap, a
 * section tab tap and a suggested amount tap. Each test launches with an intent naming the screen,
 * takes the top fragment, and triggers a click either on a real view or through ClickDispatcher
 * directly.
 */
package app.ui.click;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.FrameLayout;

import java.util.ArrayList;

import adapters.MusicAdapter;
import app.playback.MusicFragment;
import app.playback.Track;
import app.scroll.SectionItem;
import app.scroll.TabIndicatorState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.telegram.ui.LaunchActivity;
import org.telegram.ui.Wallet.TransferActivity;

/** Clicks routed by ClickDispatcher on screens the start opens. */
@RunWith(RobolectricTestRunner.class)
public class ClickDispatcherTest {

    /**
     * Every screen opened this way also gets user_id 1002. The result is whichever fragment is on
     * top after the launch.
     */
    private static Object open(String screen) {
        Intent intent = new Intent().putExtra("screen", screen).putExtra("user_id", 1002L);
        testing.ServerReplies.launch(intent);
        return LaunchActivity.getLastFragment();
    }

    // Kind 27: a row tap plays the shown list from that row, on a copy of the list.
    @Test
    public void musicRowPlaysVisibleListFromPosition() {
        MusicFragment f = (MusicFragment) open("app.playback.MusicFragment");
        // The list is cleared first so the queue size checked below counts only the three tracks
        // added here.
        f.visibleTracks.clear();
        for (String id : new String[] {"a", "b", "c"}) {
            Track t = new Track();
            t.trackId = id;
            t.title = id;
            f.visibleTracks.add(t);
        }
        // A row is created and bound at position 1 by hand, so the click targets track b without a
        // laid-out list.
        MusicAdapter.Row row = f.adapter.onCreateViewHolder(new FrameLayout(f.getParentActivity()), 0);
        f.adapter.onBindViewHolder(row, 1);
        row.a.performClick();
        assertEquals(3, f.musicManager.queue.size());
        assertEquals("b", f.musicManager.currentTrack().trackId);
        // Clearing the shown list after playback starts must leave three tracks queued, which
        // shows the queue holds its own copy.
        f.visibleTracks.clear();
        assertEquals(3, f.musicManager.queue.size());
    }

    // Kind 28: a tapped section tab selects the tab and moves the list; a tab past the sections does nothing.
    @Test
    public void themeTabJumpsToSectionAndIgnoresOutOfRange() {
        TabIndicatorState sheet = (TabIndicatorState) open("app.scroll.TabIndicatorState");
        ArrayList<SectionItem> sections = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            SectionItem s = new SectionItem();
            s.title = "s" + i;
            s.type = 1;
            sections.add(s);
        }
        sheet.list.setSections(sections);
        // Tab index 5 is past the three sections, so this direct dispatch must not mark a tab as
        // clicked.
        new ClickDispatcher(sheet.tabBar, 5, 28).onClick(null);
        assertFalse(sheet.list.tabClicked);
        // Clicking the third tab's view goes through its normal listener and must select index 2.
        sheet.tabBar.tabRow.getChildAt(2).performClick();
        assertTrue(sheet.list.tabClicked);
        assertEquals(2, sheet.tabBar.selectedIndex);
    }

    // Kind 26: a suggested amount fills the amount field, then the comment field takes the focus.
    @Test
    public void suggestedAmountFillsAmountField() {
        Intent intent = new Intent().putExtra("screen", "org.telegram.ui.Wallet.TransferActivity")
                .putExtra("address", "UQMariaWallet00000000000000000000000000000000000");
        testing.ServerReplies.launch(intent);
        TransferActivity f = (TransferActivity) LaunchActivity.getLastFragment();
        // Drains the main looper so text and focus changes queued by the click are applied before
        // the field checks.
        f.amountStep.O[1].performClick();
        Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("1", f.inputField.getText().toString());
        assertTrue(f.commentField.hasFocus());
    }
}

/*
 * Opens the topics screen for chat 2003 and checks how its rows look. open polls until at least
 * three topic rows exist. One test reads the colour index of each row's leading bubble drawable.
 * The other taps the second row and measures where the popup's tail points.
 */
package org.telegram.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.bubble.BubbleDrawable;
import app.ui.emoji.PopupAnchorLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.telegram.messenger.AndroidUtilities;

@RunWith(RobolectricTestRunner.class)
public class TopicsFragmentTest {

    private static TopicsFragment open() throws InterruptedException {
        testing.ServerReplies.launch(new Intent().putExtra("screen", "TopicsFragment").putExtra("chat_id", 2003L));
        TopicsFragment topics = (TopicsFragment) LaunchActivity.getLastFragment();
        // Up to 300 rounds of a 10 ms sleep plus a main-looper idle, so about three seconds at
        // most. If fewer than three rows appear, it returns anyway and the tests fail later on
        // getChildAt.
        for (int i = 0; i < 300 && topics.topicsList.getChildCount() < 3; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return topics;
    }

    @Test
    public void eachTopicRowShowsABubbleOfTheNearestPalette() throws Exception {
        TopicsFragment topics = open();
        // Palette indices expected for the first three rows, in list order.
        int[] expected = {0, 1, 5};
        for (int i = 0; i < 3; i++) {
            TextView row = (TextView) topics.topicsList.getChildAt(i);
            assertEquals(expected[i], ((BubbleDrawable) row.getCompoundDrawables()[0]).colorIndex);
        }
    }

    @Test
    public void rowMenuTailPointsAtItsSecondRow() throws Exception {
        TopicsFragment topics = open();
        topics.topicsList.getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The popup's view tree is walked by position: the menu's content view, then its first
        // child, then that child's first child as the anchor layout.
        ViewGroup root = (ViewGroup) ((ViewGroup) topics.menu.findViewById(android.R.id.content)).getChildAt(0);
        PopupAnchorLayout layout = (PopupAnchorLayout) root.getChildAt(0);
        View second = layout.host.popup.content.getChildAt(1);
        assertTrue(layout.host.tail.getWidth() > 0);
        // The popup hangs from the anchor's corner: the tip sits over the second row's centre, just above it.
        assertEquals(second.getWidth() / 2f - AndroidUtilities.dp(12), layout.host.tail.arrowX, 0.01f);
        // The tail's bottom in its parent is top plus translationY plus height, and it must equal
        // the second row's top.
        assertEquals(second.getTop(), layout.host.tail.getTop() + layout.host.tail.getTranslationY() + layout.host.tail.getHeight(), 0.01f);
    }
}

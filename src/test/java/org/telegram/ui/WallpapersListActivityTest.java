/*
 * Drives the wallpaper list screen through a real launch against the server replies, types into
 * its search field and waits until image results appear.
 */
package org.telegram.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.LinearLayout;

import java.time.Duration;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WallpapersListActivityTest {

    /** X1, WalletTask kinds 11 and 12: typing searches after a pause; the search bot is resolved once, then asked. */
    @Test
    public void typedQueryFindsImagesThroughTheSearchBot() throws Exception {
        Intent intent = new Intent().putExtra("screen", "WallpapersListActivity");
        testing.ServerReplies.launch(intent);
        WallpapersListActivity screen = (WallpapersListActivity) LaunchActivity.getLastFragment();
        // The search field is the first child of the LinearLayout inside the screen's ScrollView.
        EditText field = (EditText) ((LinearLayout) ((ScrollView) screen.fragmentView).getChildAt(0)).getChildAt(0);
        field.setText("la");
        // Two edits in a row; only the last text, "lake", may be sent to the search.
        field.setText("lake");
        // Polls up to 40 times until 2 results arrive, each time advancing the main looper 100 ms
        // and sleeping 10 ms so replies from the network thread can land.
        for (int i = 0; i < 40 && screen.searchAdapter.results.size() < 2; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(10);
        }
        assertEquals(Arrays.asList("lake"), screen.searchAdapter.sentQueries);
        assertEquals(2, screen.resultsView.getChildCount());
        // No search may be left queued once the results show.
        assertNull(screen.searchAdapter.pendingSearchQuery);
    }
}

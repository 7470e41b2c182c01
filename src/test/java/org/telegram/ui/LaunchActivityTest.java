package org.telegram.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.telegram.messenger.AppContextHolder;
import org.telegram.ui.ActionBar.BaseFragment;

@RunWith(RobolectricTestRunner.class)
public class LaunchActivityTest {

    @Test
    public void startShowsFirstFragmentUnderItsActionBar() {
        LaunchActivity activity = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        assertNotNull(AppContextHolder.appContext);
        assertEquals(activity, LaunchActivity.instance);
        BaseFragment first = LaunchActivity.getLastFragment();
        assertNotNull(first);
        assertTrue(first.actionBar.isShown());
        assertEquals(View.VISIBLE, activity.mainContainer.getVisibility());
    }
}

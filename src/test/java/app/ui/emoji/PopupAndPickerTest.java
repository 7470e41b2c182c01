/*
 * Covers four emoji-area pieces, each built directly rather than reached by navigation: the popup
 * tail's arrow position, the chat picker callback, the two-line label's width, and the theme
 * screen's fade on page transitions. Most tests launch the app first so the views get an activity
 * context.
 */
package app.ui.emoji;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.telegram.messenger.AndroidUtilities;
import org.telegram.ui.Components.PopupContainer;
import org.telegram.ui.LaunchActivity;

@RunWith(RobolectricTestRunner.class)
public class PopupAndPickerTest {

    @Test
    public void popupTailPointsAtTheSecondRow() {
        LaunchActivity activity = testing.ServerReplies.launch(null);
        PopupHost host = new PopupHost();
        PopupAnchorLayout layout = new PopupAnchorLayout(host, activity);
        host.anchor = new View(activity);
        FrameLayout.LayoutParams anchorParams = new FrameLayout.LayoutParams(100, 50);
        anchorParams.leftMargin = 100;
        // The anchor is 100 px wide at left 100, and the popup is placed at left 160, so after
        // layout the tail can measure both.
        layout.addView(host.anchor, anchorParams);
        host.popup = new PopupContainer(activity);
        // Two 80×40 rows stack in the popup's content, and the arrow is expected to point at the
        // second one.
        host.popup.content.addView(new View(activity), new LinearLayout.LayoutParams(80, 40));
        host.popup.content.addView(new View(activity), new LinearLayout.LayoutParams(80, 40));
        FrameLayout.LayoutParams popupParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        popupParams.leftMargin = 160;
        layout.addView(host.popup, popupParams);
        host.tail = new PopupTail(activity);
        layout.addView(host.tail);
        activity.setContentView(layout);
        shadowOf(Looper.getMainLooper()).idle();
        // Anchor at x 100, the row at x 160 and 80 wide: its centre is 100 right of the anchor.
        assertEquals(100f - AndroidUtilities.dp(12), host.tail.arrowX, 0.01f);
    }

    @Test
    public void pickedChatOpensItsProfileAndClosesTheSheet() {
        LaunchActivity activity = testing.ServerReplies.launch(null);
        PickerSheet sheet = new PickerSheet(activity);
        sheet.show();
        // The picked id is negative, and the profile is expected to receive its absolute value,
        // 42, as chat_id.
        new ChatPickCallback(sheet, 0, true).onResult(-42L);
        ChatProfileFragment profile = (ChatProfileFragment) LaunchActivity.getLastFragment();
        assertEquals(42L, profile.getArguments().getLong("chat_id"));
        assertTrue(profile.openInline);
        assertFalse(sheet.isShowing());
    }

    @Test
    public void twoLineLabelWidensByHalfTheWiderLine() {
        TwoLineLabel label = new TwoLineLabel(100f, "Title", "A much longer message line");
        float wider = Math.max(label.titleLayout.getWidth(), label.messageLayout.getWidth());
        // The message is the longer text, so its layout must set the wider width.
        assertEquals(label.messageLayout.getWidth(), wider, 0f);
        // The label adds half the wider line to the 100 base; for example, a 180 px message line
        // would give 190.
        assertEquals(100f + wider / 2f, label.width, 0.01f);
    }

    @Test
    public void pageTransitionRefreshesOrFadesTheThemeScreen() {
        ThemeFragment fragment = new ThemeFragment();
        fragment.createView(RuntimeEnvironment.getApplication());
        fragment.contentView.setAlpha(0.2f);
        // With the same arguments, index 0 resets alpha to 1 and index 2 applies the 0.5 offset.
        // Starting from 0.2 shows that the first call really changed the alpha.
        new AlphaUpdater(fragment, 0).onPageTransition(0, 0.5f, 1f, null);
        assertEquals(1f, fragment.contentView.getAlpha(), 0f);
        new AlphaUpdater(fragment, 2).onPageTransition(0, 0.5f, 1f, null);
        assertEquals(0.5f, fragment.contentView.getAlpha(), 0f);
    }
}

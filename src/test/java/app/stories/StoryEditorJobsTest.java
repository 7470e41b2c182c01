/*
 * Drives the story editor screen through three jobs: capturing a photo into the editor's current
 * media, fetching weather into an entity, and moving the caption sheet with the keyboard. Each
 * test opens the screen by launching the app with an intent that names the fragment class, then
 * reads the editor's fields and views directly. Native graphics mode is on, so the bitmap written
 * below is encoded as a real PNG. One helper clicks a TextView child by its text, and the other
 * sends IME window insets to the caption sheet and lets its animations run.
 */
package app.stories;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Insets;
import android.view.View;
import android.view.WindowInsets;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.telegram.messenger.AndroidUtilities;
import org.telegram.ui.LaunchActivity;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StoryEditorJobsTest {

    /** J45 kinds 12 and 18: the weather button's sample text; a landscape capture becomes the current media at 90°. */
    @Test
    public void captureBecomesCurrentMediaWithItsRotation() throws Exception {
        // A 40×20 image is wider than tall, and the capture test expects this landscape photo to
        // become the current media with rotation 90.
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "wide.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The "photo" extra carries the file path to the editor, so Capture has this image to
        // take.
        testing.ServerReplies.launch(new Intent()
                .putExtra("screen", "app.stories.StoryEditorFragment").putExtra("photo", photo.getPath()));
        StoryEditorFragment screen = (StoryEditorFragment) LaunchActivity.getLastFragment();
        assertEquals("\ud83c\udf24 72\u00b0F", screen.weatherView.getText().toString());

        clickText(screen, "Capture");
        StoryMedia media = screen.editor.currentMedia;
        assertEquals(photo, media.file);
        assertEquals(90, media.rotation);
        // assertSame requires the cache to hold the very same object for the editor's account, not
        // an equal copy.
        assertSame(media, MediaCache.get(screen.editor.currentAccount));
        assertFalse(screen.editor.savedDraft);
        assertEquals(1, screen.editor.currentPage);
        // The summary line combines the file name, rotation, page number and draft state that are
        // asserted field by field above.
        assertEquals("Media: wide.png · 90°\nPage 1 · draft unsaved", screen.mediaView.getText().toString());
    }

    /** J45 kind 14: the weather button asks the weather bot; its answer dismisses the loading dialog and becomes a weather entity. */
    @Test
    public void weatherButtonAddsWeatherEntity() throws Exception {
        testing.ServerReplies.launch(new Intent()
                .putExtra("screen", "app.stories.StoryEditorFragment"));
        StoryEditorFragment screen = (StoryEditorFragment) LaunchActivity.getLastFragment();
        screen.weatherView.performClick();
        // The loading dialog must already be showing right after the click, before any answer has
        // come back.
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading instanceof WeatherLoadingDialog && loading.isShowing());
        // The answer is not ready at once, so the loop sleeps and drains the main looper up to 300
        // times, about three seconds, until the dialog closes. The assertion after the loop fails
        // if the dialog never closes.
        for (int i = 0; i < 300 && loading.isShowing(); i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
        assertFalse(loading.isShowing());
        assertEquals(View.GONE, screen.entitiesView.loadingView.getVisibility());
        TextView entity = (TextView) screen.entitiesView.getChildAt(1);
        assertEquals("\u2600\ufe0f 65\u00b0F", entity.getText().toString());
    }

    /** J45 kind 13: with the caption focused, the keyboard's insets move preview and caption up and hide tools and buttons; closing it brings them back. */
    @Test
    public void captionViewsMoveWithKeyboard() {
        testing.ServerReplies.launch(new Intent()
                .putExtra("screen", "app.stories.StoryEditorFragment"));
        StoryEditorFragment screen = (StoryEditorFragment) LaunchActivity.getLastFragment();
        clickText(screen, "Caption");
        StoryEditorSheet sheet = screen.captionSheet;
        // Drains the work queued by the Caption click so the sheet is set up before keyboard
        // insets are sent.
        ShadowLooper.idleMainLooper();
        keyboard(sheet, 600);
        // With a 600 px keyboard, the preview should move up by half that height (-300) and then
        // another 8 dp. The caption container should move up by the full 600, less 40 dp. The 0.5
        // tolerance absorbs dp rounding.
        assertEquals(-300 - AndroidUtilities.dp(8), sheet.previewView.getTranslationY(), 0.5f);
        assertEquals(-600 + AndroidUtilities.dp(40), sheet.captionContainer.getTranslationY(), 0.5f);
        // While the keyboard is up, the tools and the done button are fully faded. After it
        // closes, the back button is checked as a sample of the restored controls.
        assertEquals(0f, sheet.toolsView.getAlpha(), 0f);
        assertEquals(0f, sheet.doneButton.getAlpha(), 0f);
        assertTrue(sheet.keyboardShown);
        keyboard(sheet, 0);
        assertEquals(0f, sheet.captionContainer.getTranslationY(), 0f);
        assertEquals(1f, sheet.backButton.getAlpha(), 0f);
        // Closing the keyboard must also take focus away from the caption page's text field.
        assertFalse(((app.widgets.CaptionPage) sheet.currentPage).getEditText().isFocused());
    }

    /**
     * Builds insets with only the IME bottom set to the given height, marks the IME visible only
     * when the height is above zero, and dispatches them from the sheet's decor view. A height of
     * 0 therefore acts as a closed keyboard.
     */
    private static void keyboard(StoryEditorSheet sheet, int height) {
        sheet.getWindow().getDecorView().dispatchApplyWindowInsets(new WindowInsets.Builder()
                .setInsets(WindowInsets.Type.ime(), Insets.of(0, 0, 0, height)).setVisible(WindowInsets.Type.ime(), height > 0).build());
        // Ten 100 ms steps advance one second of main-looper time, so translation and fade
        // animations reach their end values before the assertions.
        for (int i = 0; i < 10; i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
    }

    /**
     * Only direct TextView children of the fragment root are checked, not nested views. Every
     * match is clicked, and when nothing matches the helper does nothing rather than failing.
     */
    private static void clickText(StoryEditorFragment screen, String text) {
        android.view.ViewGroup root = (android.view.ViewGroup) screen.fragmentView;
        for (int i = 0; i < root.getChildCount(); i++) {
            if (root.getChildAt(i) instanceof android.widget.TextView
                    && text.equals(((android.widget.TextView) root.getChildAt(i)).getText().toString())) {
                root.getChildAt(i).performClick();
            }
        }
    }
}

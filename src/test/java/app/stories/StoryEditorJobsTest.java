package app.stories;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;

import android.content.Intent;
import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.telegram.ui.LaunchActivity;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StoryEditorJobsTest {

    /** J45 kinds 12 and 18: the weather button's sample text; a landscape capture becomes the current media at 90°. */
    @Test
    public void captureBecomesCurrentMediaWithItsRotation() throws Exception {
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "wide.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Robolectric.buildActivity(LaunchActivity.class, new Intent()
                .putExtra("screen", "app.stories.StoryEditorFragment").putExtra("photo", photo.getPath())).setup();
        StoryEditorFragment screen = (StoryEditorFragment) LaunchActivity.getLastFragment();
        assertEquals("\ud83c\udf24 72\u00b0F", screen.weatherView.getText().toString());

        clickText(screen, "Capture");
        StoryMedia media = screen.editor.currentMedia;
        assertEquals(photo, media.file);
        assertEquals(90, media.rotation);
        assertSame(media, MediaCache.get(screen.editor.currentAccount));
        assertFalse(screen.editor.savedDraft);
        assertEquals(1, screen.editor.currentPage);
        assertEquals("Media: wide.png · 90°\nPage 1 · draft unsaved", screen.mediaView.getText().toString());
    }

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

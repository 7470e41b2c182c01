/*
 * Checks that the image labeler, made through LabelerFactory with options built from 0.5, gives
 * exactly one label, "Red", for an all-red 8×8 bitmap. The labeler is loaded before detect runs
 * and closed at the end of the test.
 */
package vision.label;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Color;

import app.callbacks3.AppContextProvider;

import image.InputImage;

import java.util.List;

import options.ImageLabelerOptions;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ImageLabelerTest {
    @Test
    public void labelsBitmapsByTheirPixels() throws Exception {
        // The factory's result is cast to ImageLabeler so that load and detect can be called
        // directly.
        ImageLabeler labeler = (ImageLabeler) new LabelerFactory(AppContextProvider.getInstance()).get(new ImageLabelerOptions(0.5f));
        labeler.load();
        Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        // Every pixel is pure red, so a single label is expected.
        bitmap.eraseColor(Color.RED);

        List<?> labels = (List<?>) labeler.detect(InputImage.fromBitmap(bitmap));
        assertEquals(1, labels.size());
        assertEquals("Red", ((ImageLabel) labels.get(0)).text);

        labeler.close();
    }
}
